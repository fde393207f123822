/*
 * Applies the progress ticks posted by the progress thread. Message 1 carries the duration in arg1
 * and the position in arg2, both in milliseconds, and these drive the seek bar and both time
 * labels. The handler also ends polling when the position equals the duration and clears the
 * view's background once the duration exceeds one second.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

class VideoProgressHandler extends Handler{
	final BeginnerInfoDetailActivity activity;
	VideoProgressHandler(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {	
		case 1:
			int currentTime=Integer.valueOf(msg.arg2);
			int totalTime=msg.arg1;
			activity.seekBar.setMax(totalTime);
			activity.seekBar.setProgress(currentTime);
			try{
				// Despite the names, the divisors yield days, hours, minutes and seconds. For
				// example, 125000 ms gives 0, 0, 2, 5, so the label reads 0:2:5 as hours, minutes
				// and seconds with no zero padding.
				int currentHour=currentTime/(1000*60*60*24);
				int currentMinute=(currentTime-currentHour*(1000*60*60*24))/(1000*60*60);
				int currentSecond=(currentTime-currentHour*(1000*60*60*24)-currentMinute*(1000*60*60))/(1000*60);
				int currentMill=(currentTime-currentHour*(1000*60*60*24)-currentMinute*(1000*60*60)-currentSecond*(1000*60))/1000;
			
				int totalHour=totalTime/(1000*60*60*24);
				int totalMinute=(totalTime-totalHour*(1000*60*60*24))/(1000*60*60);
				int totalSecond=(totalTime-totalHour*(1000*60*60*24)-totalMinute*(1000*60*60))/(1000*60);
				int totalMill=(totalTime-totalHour*(1000*60*60*24)-totalMinute*(1000*60*60)-totalSecond*(1000*60))/1000;
				
				activity.currentTimeView.setText(currentMinute+":"+currentSecond+":"+currentMill);
				activity.totalTimeView.setText(totalMinute+":"+totalSecond+":"+totalMill);
				if(currentTime==totalTime){
					activity.playing=false;
				}
				if(activity.videoView.getDuration()>1000){
					activity.videoView.setBackgroundDrawable(null);
				}
			}catch(Exception e){
				ErrorLogger.logException(e);
			}
			break;
		}
	}
	
}
