/*
 * Handles the server's reply to the bind-mobile submit. The JSON text is parsed into a map. Status
 * 1 saves the login with the new mobile, shows the message and closes the activity; any other
 * status only shows the message. Both success and network failure close the loading dialog if it
 * is still showing.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import com.beltator.mgolf.address.UserApi;

class BindMobileSubmitCallback extends AjaxCallBack<String> {

    BindMobileSubmitCallback(BindMobileActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    final BindMobileActivity activity;
    private final String mobile;

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Gson json = new Gson();
        HashMap<String, Object> retMap = json.fromJson(t, new BindMobileSubmitTypeToken(this).getType());

        // Gson turns JSON numbers in an Object-valued map into Double, so status 1 arrives as 1.0.
        // The comparison unboxes it, so the reply must contain a status.
        Double status = (Double) retMap.get("status");
        String info = (String) retMap.get("info");

        if (status == 1) {
            UserApi userApi = new UserApi(activity);
            // Only the phone number changes. The id, username and password are read back from
            // UserApi and saved again with it.
            userApi.saveLogin(userApi.getUserId(), userApi.getUsername(), this.mobile, userApi.getPwd());
            Toast.makeText(activity, info, 5000).show();
            activity.finish();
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
        Toast.makeText(activity, "网络似乎有问题，请检查", 5000).show();
        // 取消等待框
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }

}
