// Stand-in for the Baidu search SDK's MKRoute: one route of a plan. The app reads nothing from it.
package com.baidu.mapapi.search;

public class MKRoute {
}
