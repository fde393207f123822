package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 支付结果回调
 */
class UnionOptionStatusCallback extends AjaxCallBack<String> {
    final OptForUnionRsActivity activity;

    UnionOptionStatusCallback(OptForUnionRsActivity activity) {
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
            // info is read only to require the key: if it is missing, an exception is thrown and
            // showRedPack is skipped.
            object.getString("info");

            if (status != 1) {
                activity.titleView.setText("支付失败");
                activity.tipView.setText("你的订单(" + activity.orderSn + ")支付失败，请联系工作人员，确认订单!");
                activity.statusImage.setImageResource(R.drawable.bg_option_fial_icon);

                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
            }
            // showRedPack runs for every reply that parses, whatever the status, after any
            // failure labels are set.
            activity.showRedPack(object);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
