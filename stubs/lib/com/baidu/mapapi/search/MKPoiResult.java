// Stand-in for the Baidu search SDK's MKPoiResult: a place search's answer. The app reads nothing from it.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
