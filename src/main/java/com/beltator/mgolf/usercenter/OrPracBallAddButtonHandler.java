/*
 * Re-enables the given button when the countdown reaches zero. Each what-1 message carries the
 * remaining seconds in arg1, and only an arg1 of 0 restores clickability and the green background.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.beltator.mgolf.R;

class OrPracBallAddButtonHandler extends Handler {
	final OrPracBallAddActivity activity;
	private final Button button;
	OrPracBallAddButtonHandler(OrPracBallAddActivity paramOrPracBallAddActivity,Button paramButton){
		activity = paramOrPracBallAddActivity; 
		button = paramButton;
	}
    @SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		 // 处理等待
 		switch(msg.what){
 		// 处理等待
 		case 1:
 			switch(msg.arg1){
 			// 等待到了限定时间
 			case 0:
 				// Counts above zero change nothing, so the button stays as it was.
 				button.setClickable(true);
 				button.setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
 				break;
 			}
 			break;
 		}
	}
}
