/*
 * Logs out and ends the app when the dialog button is pressed.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.address.UserInfoPrefs;

class LogoutClickListener implements
        android.content.DialogInterface.OnClickListener {

    LogoutClickListener(MainNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出登陆
        UserInfoPrefs prefs = new UserInfoPrefs(
                activity);
        // 如果不是自动登陆默认退出就掉接口
        if (!prefs.isAutoLogin()) {
            // The server logout call is made only when auto-login is off and a user is logged in.
            // With auto-login on, no logout call is made.
            if (activity.isLoggedIn()) {
                UserApi userApi = new UserApi(
                        activity);
                userApi.loginout();
            }
        }
        ((MgApplication) activity.getApplication())
                .setExiting(true);
        // The application's exiting flag is set first, then the activity finishes and the process
        // is killed.
        activity.finish();
        android.os.Process.killProcess(android.os.Process
                .myPid());
        System.exit(0);
    }
    final MainNowActivity activity;
}
