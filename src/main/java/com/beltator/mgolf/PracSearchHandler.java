/*
 * Acts on the outcome of a search on the Handler's thread, branching on the message code. For 200
 * with status "1", it saves the chosen date and time in AppConfig's static fields and opens the
 * ball list screen with the city, a summary title and the parsed balls. Any other status, a
 * timeout (-1) or a server error (500) shows a toast instead. The activity's loading dialog is
 * cancelled after every code.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class PracSearchHandler extends Handler {
    final BallPracSearchActivity activity;

    PracSearchHandler(BallPracSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 200: {
                // Only 200 messages carry a map; -1 and 500 arrive with no object, so the map is
                // read inside this case alone.
                HashMap<String, Object> innerResult1 = (HashMap<String, Object>) msg.obj;
                String status = (String) innerResult1.get("status");
                String infoString = (String) innerResult1.get("info");
                ArrayList data = (ArrayList) innerResult1
                        .get("balls");
                if (status.equals("1")) {
                    // The title joins the location, date and time labels in that order, separated
                    // by tab characters.
                    String messString = activity.tvLocation.getText() + "\t"
                            + activity.tvDate.getText() + "\t"
                            + activity.tvTime.getText();
                    // These static AppConfig values are set before the list screen starts, so code
                    // that reads them there sees this search's date and time.
                    AppConfig.showDate = activity.tvDate.getText().toString();
                    AppConfig.time = activity.tvTime.getText().toString();
                    Intent i1 = new Intent(activity, BallListAcitivity.class);
                    i1.putExtra("cityname", activity.tvLocation.getText().toString().trim());
                    i1.putExtra("balltitle", messString);
                    i1.putExtra("balls", data);
                    activity.startActivity(i1);
                } else {
                    ToastUtil.show(activity, infoString);
                }
                break;
            }
            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;
            case 500:
                ToastUtil.show(activity, "服务器繁忙！");
                break;

        } // switch
        // Placed after the switch so the dialog closes for every code, including codes the switch
        // does not match.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
