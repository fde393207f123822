/*
 * Ends the loading state of OptForUnionRsActivity after a payment request, toasting the server's
 * info text only when a parsed reply has a status other than 1. Both onSuccess and onFailure close
 * loadingDialog, onSuccess doing so after any parse error has been logged. None of the activity's
 * result views are touched.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 支付结果回调
 */
class UnionOptionFailCallback extends AjaxCallBack<String> {
    final OptForUnionRsActivity activity;

    UnionOptionFailCallback(OptForUnionRsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        super.onSuccess(res);
        JSONObject object;
        try {
            object = new JSONObject(res);
            int status = object.getInt("status");
            String info = object.getString("info");
            if (status != 1) {
                ToastUtil.show(activity, info);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // isShowing keeps cancel from being called on a dialog that is not on screen.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
