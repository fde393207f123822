/*
 * Handles the server's reply to the event submission from EventSendActivity2. Status "1" shows a
 * confirmation dialog whose button, through SubmitSuccessDialogListener, returns to the main
 * screen. Any other status shows the server's info as a toast, and a reply that cannot be parsed
 * shows a busy message. The success and failure paths both close loadingDialog if it is showing.
 */
package com.beltator.mgolf.event;

import android.app.AlertDialog;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class EventSend2SubmitCallback extends AjaxCallBack<String> {
    final EventSendActivity2 activity;

    EventSend2SubmitCallback(EventSendActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            JSONObject o = new JSONObject(result);
            String status = o.getString("status");
            String info = o.getString("info");
            if ("1".equals(status)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(activity,
                        AlertDialog.THEME_HOLO_LIGHT);
                // The dialog cannot be cancelled, so the user can only leave through the positive
                // button, which finishes the activity.
                adb.setCancelable(false);
                adb.setTitle("信息提示");
                adb.setMessage("您的活动已提交成功，工作人员将火速审核");
                // Passing this lets the listener reach the activity through its owner field.
                adb.setPositiveButton("确定", new SubmitSuccessDialogListener(this));
                AlertDialog alert = adb.create();
                alert.show();
            } else {
                ToastUtil.show(activity, info);
            }
        } catch (JSONException e) {
            ToastUtil.show(activity, "系统繁忙请稍后请再试");
            ErrorLogger.logException(e);
        } finally {
            // Being in finally, this also closes the dialog after a JSON error has shown its
            // toast.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.cancel();
                activity.loadingDialog.dismiss();
            }
        }
    }

    /**
     * The failure path calls super and closes loadingDialog.
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

}
