/*
 * Handles the reply to an order submission on the Handler's thread. It first dismisses the buying
 * activity's loading dialog, then reads the status and info strings from the message's map and
 * branches on the message code. Code 200 opens the result screen with a success or a failure set
 * of texts and closes the buying screen. Code 500 shows the sender's info text as a toast, and -1
 * shows a timeout toast.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.usercenter.OptionballResultActivity;
import com.beltator.mgolf.usercenter.OrMainListActivity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class BuyResultHandler extends Handler {
    final BallToBuyActivity activity;

    BuyResultHandler(BallToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 取消加载对话框
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }

        // The map is read before the switch for every code, so the sender must attach a map
        // holding "status" and "info" even for 500 and -1 replies.
        HashMap<String, Object> innerResult = (HashMap<String, Object>) msg.obj;
        String dataStatus = (String) innerResult.get("status");
        String dataInfo = (String) innerResult.get("info");
        switch (msg.what) {
            case 200: {
                // Code为1说明操作是成功的
                if (dataStatus.equals("1")) {
                    // Both outcomes open the same result screen with CLEAR_TOP, which removes
                    // activities above an existing instance of it in the task; only the title, tip
                    // and message extras differ.
                    Intent intent = new Intent(activity,
                            OptionballResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", "订单成功");
                    intent.putExtra("tip", "订单已提交成功");
                    intent.putExtra("message",
                            "商家需跟球会确认现在是否可定，30分钟内会发送短信通知您付款完成预定");
                    // totype is passed as the simple class name string of the order list screen,
                    // not as a Class object.
                    intent.putExtra("totype", OrMainListActivity.class.getSimpleName());
                    activity.startActivity(intent);
                    // 提交成功后结束当前Activity
                    activity.finish();
                } else {

                    Intent intent = new Intent(activity,
                            OptionballResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("totype", OrMainListActivity.class.getSimpleName());
                    intent.putExtra("title", "订单失败");
                    intent.putExtra("tip", "定单提交失败");
                    intent.putExtra("message", "定单提交失败！请稍后再试！");
                    activity.startActivity(intent);
                    // 提交失败后结束当前Activity
                    activity.finish();
                }
                break;
            }
            case 500:

                // On 500, dataInfo comes from the map read before the switch, so the toast shows
                // whatever info text the sender put there.
                ToastUtil.show(activity, dataInfo);
                break;
            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;
        }
    }
}
