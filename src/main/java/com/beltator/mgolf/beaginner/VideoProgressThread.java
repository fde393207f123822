/*
 * Polls the video view every 500 ms while the activity's playing flag stays true and posts the
 * duration as arg1 and the position as arg2 in message 1 to the activity's handler.
 */
package com.beltator.mgolf.beaginner;

import android.os.Message;

class VideoProgressThread extends Thread{
	final BeginnerInfoDetailActivity activity;
	VideoProgressThread(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		try {
			activity.playing=true;
			while(activity.playing){
			    sleep(500);
			    int currentTime=activity.videoView.getCurrentPosition();
			    int totalTime=activity.videoView.getDuration();
			    Message msg=Message.obtain(activity.handler,1);
			    msg.arg1=totalTime;
			    msg.arg2=currentTime;
			    msg.sendToTarget();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
