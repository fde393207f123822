/*
 * Opens the coach list screen for the current practice range, passing its rgid as the string extra
 * pracid; nothing happens when no network is available.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.beaginner.CoachListActivity;
import com.beltator.mgolf.util.NetworkUtil;

/**
 * 获取教练详细列表
 */
class CoachListClickListener implements View.OnClickListener {
    final PracInfoActivity activity;

    CoachListClickListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, CoachListActivity.class);
            // String.valueOf accepts any rgid type, so the extra is a String whatever getRgid
            // returns.
            intent.putExtra("pracid", new StringBuilder(String.valueOf(activity.detail.getRgid())).toString());
            activity.startActivity(intent);
        }
    }
}
