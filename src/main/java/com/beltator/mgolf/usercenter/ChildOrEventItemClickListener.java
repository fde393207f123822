/*
 * Opens OrderBallDetailActivity for the tapped row of ChildOrEventList, passing type "event" and
 * that row's FgOrEventListEntity as extras.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.FgOrEventListEntity;

class ChildOrEventItemClickListener implements AdapterView.OnItemClickListener {

	final ChildOrEventList list;

	ChildOrEventItemClickListener(ChildOrEventList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is passed straight to getEventAt as the event index.
		FgOrEventListEntity entity = list.adapter.getEventAt(position);
		Intent intent = new Intent(list, OrderBallDetailActivity.class);
		intent.putExtra("type", "event");
		intent.putExtra("fgOrEventListEntity", entity);
		list.startActivity(intent);
	}
}
