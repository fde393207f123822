/*
 * Handles the HTTP reply of a payment request for OptionballUpResScuActivity: a JSON status other
 * than 1 shows the server's info as a toast. The activity's dialog is cancelled afterwards whether
 * the reply succeeded, failed to parse or the request itself failed.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 支付请求结果回调
 */
class PaymentResultCallback extends AjaxCallBack<String> {

    private final OptionballUpResScuActivity activity;

    PaymentResultCallback(OptionballUpResScuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            JSONObject result = new JSONObject(response);
            int status = result.getInt("status");
            String info = result.getString("info");
            if (status != 1) {
                ToastUtil.show(activity, info);// 支付失败
            }
        } catch (Exception e) {
            // A malformed reply or missing key is only logged, so the user sees no message.
            ErrorLogger.logException(e);
        }
        if (activity.dialog.isShowing()) {
            activity.dialog.cancel();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (activity.dialog.isShowing()) {
            activity.dialog.cancel();
        }
    }
}
