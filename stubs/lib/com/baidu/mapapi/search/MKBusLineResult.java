// Stand-in for the Baidu search SDK's MKBusLineResult: a bus line search's answer. The app reads nothing from it.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
