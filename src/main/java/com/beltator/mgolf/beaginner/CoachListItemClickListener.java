/*
 * Opens CoachInfoActivity for the tapped row and passes the coachid of the CoachListEntity at that
 * position.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.beaginer.CoachListEntity;

class CoachListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CoachListActivity activity;


	CoachListItemClickListener(CoachListActivity activity) {
		this.activity = activity;

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent;
		 intent = new Intent(activity, CoachInfoActivity.class);
		 // The click position is used as an index into coachList, which is the list
		 // CoachListPageCallback hands to the adapter.
		 intent.putExtra("coachid", ((CoachListEntity)activity.coachList.get(position)).getCoachid());
		 activity.startActivity(intent);
	}
}
