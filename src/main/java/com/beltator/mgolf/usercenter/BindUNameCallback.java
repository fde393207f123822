/*
 * Handles the reply to the username request. The JSON text is parsed into a map: status 1 moves on
 * to the activity's bindUsername step, and any other status shows the server's info text. The
 * loading dialog is closed if it is showing, after success handling and before the failure toast.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class BindUNameCallback extends AjaxCallBack<String> {

    BindUNameCallback(BindUNameActivity activity) {
        this.activity = activity;
    }

    final BindUNameActivity activity;

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Gson json = new Gson();
        HashMap<String, Object> retMap = json.fromJson(t, new BindUNameTypeToken(this).getType());

        // Numbers come back as Double through the Object-valued map, so 1 arrives as 1.0 and still
        // equals 1.
        Double status = (Double) retMap.get("status");
        String info = (String) retMap.get("info");


        if (status == 1) {
            activity.bindUsername();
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
        // 取消等待框
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
        Toast.makeText(activity, "网络似乎有问题，请检查", 5000).show();
    }

}
