/*
 * Opens the details screen for the tapped practice range, passing its rgid and coordinates, and
 * stores that rgid on the list activity as the selected one.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.PracticeEntity;

class PracticeItemClickListener implements AdapterView.OnItemClickListener {
    final PracticeListAcitivity activity;

    PracticeItemClickListener(PracticeListAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        PracticeEntity pracEntity = activity.adapter
                .getEntity(position);
        Intent intent = new Intent(activity, PracInfoActivity.class);
        // Converted to a String so both the stored value and the extra are strings, whatever type
        // getRgid returns.
        activity.selectedRgid = new StringBuilder(String.valueOf(pracEntity.getRgid())).toString();
        intent.putExtra("rgid", activity.selectedRgid);
        // 获取练球场经纬度
        intent.putExtra("latitude", pracEntity.getLatitude());
        intent.putExtra("longitude", pracEntity.getLongitude());
        activity.startActivity(intent);
    }
}
