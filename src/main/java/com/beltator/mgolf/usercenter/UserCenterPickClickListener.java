/*
 * A click listener that forwards every click to the user center activity's ShowPickDialog,
 * ignoring the clicked view.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 点击后弹出图片选择对话框
 *
 */
class UserCenterPickClickListener implements View.OnClickListener {

    UserCenterPickClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    final UserCenterActivity activity;

    @Override
    public void onClick(View view) {
        activity.ShowPickDialog();
    }
}
