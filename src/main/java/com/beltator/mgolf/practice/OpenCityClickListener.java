/*
 * Opens the city picker for a result with request code 0; the chosen city comes back through the
 * activity's onActivityResult.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.city.CityActivity;

class OpenCityClickListener implements View.OnClickListener {
    final PracticeListAcitivity activity;

    OpenCityClickListener(PracticeListAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CityActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
