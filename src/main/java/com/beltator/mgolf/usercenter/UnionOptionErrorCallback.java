/*
 * Updates OptForUnionRsActivity from a payment-result reply. A status other than 1 turns the
 * title, tip, message and icon to the failure state and shows a fixed failure toast rather than
 * the server's info text.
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
class UnionOptionErrorCallback extends AjaxCallBack<String> {
    final OptForUnionRsActivity activity;

    UnionOptionErrorCallback(OptForUnionRsActivity activity) {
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
            // The value is discarded; the call only makes a reply without an info string throw and
            // go to the logger.
            object.getString("info");
            if (status != 1) {
                activity.titleView.setText("支付失败");
                activity.tipView.setText("支付失败");
                activity.messageView.setText("您的订单号(" + activity.orderSn + ")已支付失败。");
                activity.statusImage.setImageResource(R.drawable.bg_option_fial_icon);
                ToastUtil.show(activity, "支付失败");
            }
            // Inside the try, so it runs only when the reply parsed and both keys were present.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.cancel();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
