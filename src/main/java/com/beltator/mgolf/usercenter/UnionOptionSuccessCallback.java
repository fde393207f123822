/*
 * Turns a payment-result reply into the failure screen of OptForUnionRsActivity when its status is
 * not 1: the title, tip, message and icon change, the dialog is closed and info is toasted. A
 * reply with status 1 changes no view. After the try block the dialog is closed again if still
 * showing, which covers replies that failed to parse.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 支付结果回调
 */
class UnionOptionSuccessCallback extends AjaxCallBack<String> {
    final OptForUnionRsActivity activity;

    UnionOptionSuccessCallback(OptForUnionRsActivity activity) {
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
                activity.titleView.setText("支付失败");
                activity.tipView.setText("支付失败");
                // The message includes the order number activity.orderSn so the user can quote it when
                // asking for help.
                activity.messageView.setText("你的订单(" + activity.orderSn + ")支付失败，请联系工作人员，确认订单!");
                activity.statusImage.setImageResource(R.drawable.bg_option_fial_icon);
                // Closed before the toast is shown; the check after the try then finds it gone and
                // skips a second cancel.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                ToastUtil.show(activity, info);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
