/*
 * Counts down on a background thread, posting one what-1 message per second that carries the
 * seconds left. It stops early once the activity is marked destroyed.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

/**
 * 倒计时线程
 * 
 */
class CountdownThread extends Thread {
	final RegistActivity activity;
	private final Handler handler;

	CountdownThread(RegistActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// 总共60秒
			int count = 60;
			while (count > 0) {
				// 是否需要停止
				if (activity.destroyed) {
					return;
				}
				// 计数递减
				count--;
				// 请求
				Message msg = Message.obtain(handler, 1);
				// The count is decremented before sending, so the values go 59 down to 0. If the
				// activity is destroyed first, the 0 message is never sent.
				msg.arg1 = count;
				msg.sendToTarget();
				// 休眠一秒钟
				sleep(1000);
			}
		} catch (InterruptedException e) {
			ErrorLogger.logException(e);
		}
	}
}
