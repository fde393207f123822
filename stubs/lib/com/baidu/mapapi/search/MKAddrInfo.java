// Stand-in for the Baidu search SDK's MKAddrInfo: a geocode answer's point.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
	public GeoPoint geoPt;
}
