/*
 * Opens the detail screen for the ad page shown in the home ad pager when that page is tapped. The
 * ad is read from the activity's ad list at the pager's current index, so the list and the pager
 * pages must stay in the same order. The ad's type picks the target screen, and its id goes into
 * the intent as an extra under the key that screen reads.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.HomePageAdsEntity;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.event.EventdetailActivity;
import com.beltator.mgolf.util.DateUtils2;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.practice.PracInfoActivity;
import com.beltator.mgolf.prefrentbuy.InfoproActivity;

import java.util.Date;

class AdClickListener implements View.OnClickListener {

    AdClickListener(AdsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The index comes from the pager's current item, not from the tapped view's own position.
        int index = adapter.activity.adsPager.getCurrentItem();
        HomePageAdsEntity ad = adapter.activity.adsList.get(index);
        Intent intent = new Intent();
        String advid = ad.getAdvid();
        String type = ad.getType();
        // Type "0" also stores the current date and a date-time padded with seconds in AppConfig.
        // If formatting throws, the error is logged and the screen still opens, without the
        // showDate and time extras.
        if ("0".equals(type)) {
            intent.setClass(adapter.activity, BallInfoActivity.class);
            intent.putExtra("ballid", advid);
            intent.putExtra("from", MainActivity.class.getSimpleName());
            try {
                AppConfig.date = DateUtils2
                        .formatDate(new Date());
                String showDate = DateUtils2
                        .formatShowDate(new Date());
                String time = DateUtils2.formatTime(new Date());
                // For example, if formatTime returns 14:30, dateTime becomes the date followed by
                // " 14:30:00".
                AppConfig.dateTime = AppConfig.date + " " + time + ":00";
                intent.putExtra("showDate", showDate);
                intent.putExtra("time", time);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        } else if ("1".equals(type)) {
            intent.setClass(adapter.activity, PracInfoActivity.class);
            intent.putExtra("rgid", advid);
            intent.putExtra("from", MainActivity.class.getSimpleName());
        } else if ("2".equals(type)) {
            intent.setClass(adapter.activity, EventdetailActivity.class);
            EventEntity event = new EventEntity();
            // The ad id must be numeric here, because a non-numeric id makes parseInt throw before
            // startActivity runs.
            event.setId(Integer.parseInt(advid));
            intent.putExtra("event", event);
        } else if ("3".equals(type)) {
            intent.setClass(adapter.activity, InfoproActivity.class);
            intent.putExtra("proid", advid);
        }
        adapter.activity.startActivity(intent);
    }

    final AdsPagerAdapter adapter;
}
