/*
 * Waits two seconds and then broadcasts the com.beltator.xiumian.over action, unless the start
 * activity was already destroyed when the thread began; an interrupt skips the broadcast.
 */
package com.beltator.mgolf;

import android.content.Intent;

class StartSplashThread extends Thread {
	final StartLocationListener owner;

	StartSplashThread(StartLocationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// destroyed is read only once, before the sleep.
		if (!owner.activity.destroyed) {
			try {
				sleep(2000);
				// send broadcast
				Intent it = new Intent("com.beltator.xiumian.over");
				owner.activity.sendBroadcast(it);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
