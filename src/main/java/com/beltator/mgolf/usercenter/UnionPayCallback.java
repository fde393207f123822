/*
 * Reads the UnionPay transaction number from the server reply and, when the status is "1" and the
 * number is non-empty, asks the activity to check for the UnionPay plugin with it. Other statuses
 * toast the server info, and any exception during parsing toasts a generic connection error and is
 * logged.
 */
package com.beltator.mgolf.usercenter;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ConnectionPoolTimeoutException;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

/**
 * 获取银联流水号回调
 */
class UnionPayCallback extends AjaxCallBack<String> {

    private final OrBallGPAddActivity activity;

    UnionPayCallback(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            UserApi api = new UserApi(activity);
            HashMap<String, Object> result = api.parseTn(response);// 解析银联流水号
            // The number is stored before the status check, so a failed reply still overwrites
            // extraNote.
            activity.extraNote = (String) result.get("tn");
            String status = (String) result.get("status");
            String info = (String) result.get("info");
            if ("1".equals(status)) {
                // A success reply with an empty number does nothing and shows no message.
                if (!StringUtils.isEmpty(activity.extraNote)) {
                    activity.checkUnionPayPlugin(activity.extraNote);
                }
            } else {
                ToastUtil.show(activity, info);
            }
        } catch (ConnectionPoolTimeoutException e) {
            ToastUtil.show(activity, "连接失败");
            ErrorLogger.logException(e);
        } catch (Exception e) {
            ToastUtil.show(activity, "连接失败");
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

}
