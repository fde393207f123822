/*
 * Listens for a broadcast whose action is the simple name of
 * com.beltator.mgolf.myview.MyVideoViewBuffer, then seeks the detail activity's videoView to the
 * broadcast's progress and starts playback.
 */
package com.beltator.mgolf.beaginner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoProgressReceiver extends BroadcastReceiver{
  	
  	final BeginnerInfoDetailActivity activity;
  	VideoProgressReceiver(BeginnerInfoDetailActivity detailActivity){
  		this.activity = detailActivity;
  	}
  	
  	@Override
  	public void onReceive(Context context, Intent intent) {
  		String action = intent.getAction();
  		if(com.beltator.mgolf.myview.MyVideoViewBuffer.class.getSimpleName().equals(action)){
  			if(intent!=null) {
  				// With no "progress" extra the value is 0, so playback restarts from the
  				// beginning.
  				int progress = intent.getIntExtra("progress", 0);
  				//在此处赋值之前的数据
  				activity.videoView.seekTo(progress);
  				activity.videoView.start();
  			}
  		}
  	}
  }
