package com.baidu.mapapi.search;

// What MKSearch.geocode hands its listener on the main thread: no address, error 100 (not found).
class GeocodeReply implements Runnable {
	final MKSearchListener listener;

	GeocodeReply(MKSearchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onGetAddrResult(null, 100);
	}
}
