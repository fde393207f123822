/*
 * Dialog button listener that passes the order activity to an external helper call when its button
 * is clicked.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * 银联支付控件安装事件
 */
class UnionPayInstallListener implements DialogInterface.OnClickListener {

    final OrBallGPAddActivity activity;

    UnionPayInstallListener(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.b.a.a(activity);// 提示安装银联控件
    }
}
