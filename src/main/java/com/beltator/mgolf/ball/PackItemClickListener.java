/*
 * Opens the package detail screen for a tapped row, passing the package id as a string, its title,
 * the whole PackListEntity and the list screen's ballId.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.ball.PackListEntity;

class PackItemClickListener implements AdapterView.OnItemClickListener {
    final GPListActivity activity;

    PackItemClickListener(GPListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
        PackListEntity packEntity = this.activity.adapter.getPack(pos);
        Intent intent = new Intent(this.activity, GPDetailActivity.class);
        intent.putExtra("packid", new StringBuilder(String.valueOf(packEntity.getId())).toString());
        intent.putExtra("title", packEntity.getTitle());
        // Putting the entity itself in the intent requires PackListEntity to be Serializable or
        // Parcelable.
        intent.putExtra("packListEntity", packEntity);
        intent.putExtra("ballid", this.activity.ballId);
        this.activity.startActivity(intent);
    }
}
