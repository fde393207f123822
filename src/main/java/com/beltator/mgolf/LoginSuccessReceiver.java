/*
 * Reacts to the login-success broadcast by moving the main screen to the tab named in the
 * broadcast's index extra. Only indices 3 and 0 are handled. The chosen tab gets the selected
 * colour and the other four get the unselected colour. The chosen tab's text tag is set to false
 * and the others' to true, and then the activity switches to that tab.
 */
package com.beltator.mgolf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {

    LoginSuccessReceiver(MainNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 拿action，
        String action = intent.getAction();
        // 拿传递的参数
        int index = intent.getIntExtra("index", 0);
        // 判断登陆成功发的广播
        if ("com.xx.yy.login.sucess".equals(action)) {
            // 当登陆成功后当前显示的为个人中心界面
            if (index == 3) {
                // Values other than 0 and 3 fall through both branches and leave the tabs as they
                // are.
                activity.currentTab = 3;

                activity.homeTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));
                activity.shopTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));
                activity.schoolTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));
                activity.userTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_scolor));
                activity.cusTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));

                activity.userText.setTag(false);
                activity.schoolText.setTag(true);
                activity.shopText.setTag(true);
                activity.homeText.setTag(true);
                activity.cusText.setTag(true);

                // switchTab runs last, after currentTab, the colours and the tags have been
                // updated.
                activity.switchTab(activity.currentTab);
            }else if(index == 0)
            {
                // Index 0 is also the value when the extra is missing, so such a broadcast selects
                // the home tab.
                activity.currentTab = 0;
                activity.homeTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_scolor));
                activity.shopTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));
                activity.schoolTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));
                activity.userTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));
                activity.cusTab.setBackgroundColor(activity.getResources()
                        .getColor(R.color.main_uscolor));

                activity.homeText.setTag(false);
                activity.shopText.setTag(true);
                activity.schoolText.setTag(true);
                activity.userText.setTag(true);
                activity.cusText.setTag(true);

                activity.switchTab(activity.currentTab);
            }
        }
    }

    final MainNowActivity activity;
}
