/*
 * Hands the current video to the buffered video screen with the detail's video path and the seek
 * bar's progress, so the new screen receives the point reached here.
 */
package com.beltator.mgolf.beaginner;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.beltator.mgolf.myview.MyVideoViewBuffer;

class VideoPlayClickListener implements OnClickListener{
	final BeginnerInfoDetailActivity activity;
	VideoPlayClickListener(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,MyVideoViewBuffer.class);
		int currentTime=activity.seekBar.getProgress();
		intent.putExtra("progress",currentTime);
		intent.putExtra("path",activity.detail.getVideo());
		activity.startActivity(intent);
	}
}
