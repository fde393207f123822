/*
 * Updates the verification-code button on its handler's thread from countdown messages. Each tick
 * shows the seconds left, and zero restores the retry text, clickability and green background.
 */
package com.beltator.mgolf;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 倒计时信息处理
 * 
 */
class CountdownHandler extends Handler {
	final RegistActivity activity;

	CountdownHandler(RegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages with any other what value are ignored.
		if (msg.what == 1) {
			// 剩余秒数
			int second = msg.arg1;
			// Zero is the last value CountdownThread sends, so only that message unlocks the
			// button.
			if (second == 0) {
				// 倒计时结束，恢复默认效果
				activity.codeButton.setText("重新获取");
				activity.codeButton.setClickable(true);
				activity.codeButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.bt_green_yuan_all_selector));
			} else {
				// 不断刷新获取验证码的按钮文本
				activity.codeButton.setText(second + "秒");
			}
		}
	}
}
