/*
 * Handles the WeChat prepay reply: the JSON is parsed into a map, and a status of 1 stores the
 * prepay entity on the activity and starts the WeChat payment request, while other statuses toast
 * a failure. The progress dialog is cancelled after success, parse errors and request failures
 * alike.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class WeixinPrepayCallback extends AjaxCallBack<String> {

    private final OrBallGPAddActivity activity;

    WeixinPrepayCallback(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            JsonParser jsonParser = new JsonParser();
            HashMap<String, Object> wxPrepayResult = jsonParser.parseResponse(response);
            // A missing status makes the Integer unboxing throw, which the catch below only
            // prints.
            int status = (Integer) wxPrepayResult.get("status");
            if (status == 1) {
                activity.wxPrepayEntity = (ServerWeiRsEntity) wxPrepayResult.get("serverWeiRsEntity");
                activity.sendWeixinPayRequest();
            } else {
                Toast.makeText(activity, "支付失败", 5000).show();
            }
        } catch (Exception e) {
            // 解析json数据报错
            e.printStackTrace();
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
    }
}
