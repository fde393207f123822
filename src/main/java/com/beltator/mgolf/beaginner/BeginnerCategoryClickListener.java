/*
 * Opens the knowledge list screen for the tapped category button and passes a numeric category as
 * the "type" extra.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.beltator.mgolf.R;

class BeginnerCategoryClickListener implements OnClickListener{
	final BeginActivity activity;
	BeginnerCategoryClickListener(BeginActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Any view other than the three known buttons keeps type 0; bt_xy maps to 2, bt_zq to 3
		// and bt_zb to 4.
		int lomeId=0;			
		switch(v.getId()){
		case R.id.bt_xy:
			lomeId=2;
			break;
		case R.id.bt_zq:
			lomeId=3;
			break;
		case R.id.bt_zb:
			lomeId=4;
			break;
		}
		Intent intent=new Intent(activity,BegKnowledge.class);
		intent.putExtra("type",lomeId);
		activity.startActivity(intent);
		
	}
}
