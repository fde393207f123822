/*
 * Runs a once-a-minute countdown for InfoproActivity. Each message 1 takes 60000 ms off
 * remainingMillis, refreshes the display and schedules the next tick. When time runs out, it stops
 * and greys out and disables the buy button.
 */
package com.beltator.mgolf.prefrentbuy;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.R;

class CountdownHandler extends Handler {
	final InfoproActivity activity;

	CountdownHandler(InfoproActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 每分钟更新一次剩余时间
			activity.remainingMillis -= 60000;
			activity.refreshCountdown();
			// For example, 90000 ms left drops to 30000 and reschedules, and the next tick reaches
			// -30000 and ends the sale display.
			if (activity.remainingMillis > 0) {
				Message msgNext = activity.handler
						.obtainMessage(1);
				activity.handler.sendMessageDelayed(msgNext, 60000);
			} else {
				activity.dateTimeView.setText("团购已经结束");
				activity.buyButton.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.tv_all_round_gray));
				activity.buyButton.setClickable(false);
			}

		}
		super.handleMessage(msg);
	}
}
