/*
 * Opens the tag details screen for the current range, passing its rgid as the string extra pracid
 * and its rgimg value as imgUris; with no network the click does nothing.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.util.NetworkUtil;

/**
 * 标签
 */
class TagDetailClickListener implements View.OnClickListener {
    final PracInfoActivity activity;

    TagDetailClickListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)){
            Intent intent = new Intent(activity, PracTagDetailActivity.class);
            intent.putExtra("pracid", new StringBuilder(String.valueOf(activity.detail.getRgid())).toString());
            intent.putExtra("imgUris", activity.detail.getRgimg());
            activity.startActivity(intent);
        }
    }
}
