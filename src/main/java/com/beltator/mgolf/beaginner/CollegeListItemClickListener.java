/*
 * Opens CollegeInfoActivity for the tapped row and passes the collegeid of the CollegeListEntity
 * at that position.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.beaginer.CollegeListEntity;

class CollegeListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CollegeListActivity activity;


	CollegeListItemClickListener(CollegeListActivity activity) {
		this.activity = activity;

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent;
			 intent = new Intent(activity, CollegeInfoActivity.class);
			 // The click position is used as an index into collegeList, which is the list
			 // CollegeListPageCallback hands to the adapter.
			 intent.putExtra("collegeid", ((CollegeListEntity)activity.collegeList.get(position)).getCollegeid());
			 activity.startActivity(intent);
	}
}
