/*
 * Sends the user to a registration screen based on the reply, and closes the loading dialog in
 * every case.
 */
package com.beltator.mgolf;

import android.content.Intent;

import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取注册信息的回调
 */
class LoginResponseCallback extends AjaxCallBack<String> {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            JSONObject js = new JSONObject(t);
            int status = js.getInt("status");
            JSONArray datas = js.getJSONArray("data");
            // Nothing opens unless status is 1 and the first data entry is present and not null.
            if (status == 1 && !datas.isNull(0)) {
                JSONObject data = datas.getJSONObject(0);
                String pack = data.getString("pack");
                String regist = data.getString("regist");
                Intent intent = new Intent();
                // A regist of "0" goes to the first registration screen with pack and regist as
                // extras. Any other value goes to the second screen with no extras.
                if ("0".equals(regist)) {
                    intent.setClass(activity, RegistActivity.class);
                    intent.putExtra("pack", pack);
                    intent.putExtra("regist", regist);
                } else {
                    intent.setClass(activity, RegistActivity2.class);
                }
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        // This runs after the try, so a JSON error still closes the dialog.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
