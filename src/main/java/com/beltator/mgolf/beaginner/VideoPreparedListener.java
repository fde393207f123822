/*
 * Closes the activity's progress dialog once the media player is prepared, and checks isShowing
 * first so an already dismissed dialog is left alone.
 */
package com.beltator.mgolf.beaginner;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class VideoPreparedListener implements OnPreparedListener{

	final BeginnerInfoDetailActivity activity;
	VideoPreparedListener(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
		}
		
	}

}
