// Part of the stand-in for afinal's FinalHttp: what a request hands to its AjaxCallBack on the main
// thread, the body or the failure.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;

class HttpReply<T> implements Runnable {
	final AjaxCallBack<T> callBack;
	final String result;
	final long count;
	final long current;
	final Throwable error;
	final int errorNo;
	final String strMsg;

	HttpReply(AjaxCallBack<T> callBack, String result, long count, long current) {
		this.callBack = callBack;
		this.result = result;
		this.count = count;
		this.current = current;
		this.error = null;
		this.errorNo = 0;
		this.strMsg = null;
	}

	HttpReply(AjaxCallBack<T> callBack, Throwable error, int errorNo, String strMsg) {
		this.callBack = callBack;
		this.result = null;
		this.count = 0;
		this.current = 0;
		this.error = error;
		this.errorNo = errorNo;
		this.strMsg = strMsg;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		if (error != null) {
			callBack.onFailure(error, errorNo, strMsg);
		} else {
			// One onLoading call after the whole body; afinal reports progress repeatedly.
			callBack.onLoading(count, current);
			// The body is always a String; callers that ask for Object cast it back.
			callBack.onSuccess((T) result);
		}
	}
}
