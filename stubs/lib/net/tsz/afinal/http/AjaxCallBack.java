// Stand-in for afinal's AjaxCallBack: what a request tells its caller, always on the main thread.
package net.tsz.afinal.http;

/**
 * No onStart hook, unlike afinal.
 */
public abstract class AjaxCallBack<T> {

	// count is the body's length (bytes read when the server gives none), current the bytes read.
	public void onLoading(long count, long current) {
	}

	// t is the reply body as a String.
	public void onSuccess(T t) {
	}

	// errorNo is the HTTP status, or 0 when no reply came.
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
