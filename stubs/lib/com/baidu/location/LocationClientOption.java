// Stand-in for the Baidu location SDK's LocationClientOption: the settings the app asks for. The
// stand-in LocationClient reports the same one location whatever they are.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String coorType) {
	}

	public void setServiceName(String name) {
	}

	public void setPoiExtraInfo(boolean extraInfo) {
	}

	public void setPoiNumber(int number) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int millis) {
	}

	public void setPriority(int priority) {
	}

	public void disableCache(boolean disable) {
	}
}
