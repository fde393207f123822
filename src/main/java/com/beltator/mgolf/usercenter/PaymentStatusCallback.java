/*
 * Checks an order's payment status from a JSON reply and updates OptionballUpResScuActivity: a
 * status other than 1 turns the screen into a failure view with the order number and toasts the
 * server info. The parsed result is passed to showRedPack whenever parsing succeeds, after any
 * failure view is set.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.R;

import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 检查订单状态回调
 */
class PaymentStatusCallback extends AjaxCallBack<String> {

    private final OptionballUpResScuActivity activity;

    PaymentStatusCallback(OptionballUpResScuActivity activity) {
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
                activity.titleView.setText("支付失败");
                activity.tipView.setText("支付失败");
                activity.messageView.setText("你的订单(" + activity.sn + ")支付失败，请联系工作人员，确认订单!");// 显示错误信息
                activity.statusImage.setImageResource(R.drawable.bg_option_fial_icon);
                if (activity.dialog.isShowing()) {
                    activity.dialog.cancel();
                }
                ToastUtil.show(activity, info);
            }
            activity.showRedPack(result);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // The isShowing guard makes this second cancel harmless after the failure branch, and it
        // also closes the dialog when parsing throws.
        if (activity.dialog.isShowing()) {
            activity.dialog.cancel();
        }
    }
}
