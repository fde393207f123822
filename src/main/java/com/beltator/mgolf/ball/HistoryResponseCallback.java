/*
 * Receives the ball history response, turns its data field into a list of ball details with Gson
 * and hands the list to the history adapter. An empty or missing list shows the activity's
 * relativeLayout and a non-empty list hides it. The loading dialog is closed after both success
 * and failure.
 */
package com.beltator.mgolf.ball;

import android.view.View;

import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.BallDetailEntity;
import com.beltator.mgolf.util.ErrorLogger;

class HistoryResponseCallback extends AjaxCallBack<String> {
    final HistoryActivity activity;

    HistoryResponseCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        try {
            JSONObject result = new JSONObject(data);
            // A missing status, info or data field throws JSONException, which is logged and
            // leaves the list and the empty view unchanged.
            int code = result.getInt("status");
            String info = result.getString("info");
            String contentStr = result.getString("data").toString();
            Gson gson = new Gson();
            this.activity.ballDetails = (LinkedList<BallDetailEntity>) gson
                    .fromJson(contentStr, new BallListTypeToken(this).getType());
            this.activity.ballAdapter.setDetails(this.activity.ballDetails);
            if (this.activity.ballDetails == null
                    || this.activity.ballDetails.size() < 1) {
                this.activity.relativeLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.relativeLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        // This runs after the try block so the dialog closes even when parsing fails.
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.cancel();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.cancel();
        }
    }
}
