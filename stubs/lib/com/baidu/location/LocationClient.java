// Stand-in for the Baidu location SDK's LocationClient: each start reports one fixed location to
// the registered listeners on the main thread (see LocationReport). The report is posted, so a
// stop right after start (as StartActivity does) does not cancel it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(new LocationReport(listeners));
	}

	public void stop() {
	}
}
