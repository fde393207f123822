/*
 * Handles the reply to the send-code request made through the afinal AjaxCallBack. Status 1 in the
 * parsed JSON map moves on to the activity's bindMobile step, while any other status shows the
 * server's info text. Both outcomes, and a network failure, close the loading dialog if it is
 * still open.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class SendCodeCallback extends AjaxCallBack<String> {

    SendCodeCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    final BindMobileActivity activity;

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Gson json = new Gson();
        HashMap<String, Object> retMap = json.fromJson(t, new SendCodeResultTypeToken(this).getType());

        // Gson reads the number as Double, so status 1 arrives as 1.0 and equals 1 after unboxing.
        Double status = (Double) retMap.get("status");
        String info = (String) retMap.get("info");


        if (status == 1) {
            activity.bindMobile();
        } else {
            Toast.makeText(activity, info, 5000).show();
        }

        // 取消等待框
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // As on the success path, the loading dialog is closed here.
        Toast.makeText(activity, "网络似乎有问题，请检查", 5000).show();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }

}
