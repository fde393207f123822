package com.baidu.location;

import java.util.List;

// The one location LocationClient reports: the app's own default city, Shenzhen, at the
// coordinates StartActivity.setCityInfo stores for it (22.551731, 114.055593).
class LocationReport implements Runnable {
	final List<BDLocationListener> listeners;

	LocationReport(List<BDLocationListener> listeners) {
		this.listeners = listeners;
	}

	@Override
	public void run() {
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(new BDLocation("深圳市", 22.551731, 114.055593));
		}
	}
}
