/*
 * Forwards every click on its view to the detail activity's togglePlayback, so all playback
 * toggling stays in the activity.
 */
package com.beltator.mgolf.beaginner;

import android.view.View;
import android.view.View.OnClickListener;

class InfoDetailClickListener implements OnClickListener{

	final BeginnerInfoDetailActivity activity;
	InfoDetailClickListener(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.togglePlayback();
	}

}
