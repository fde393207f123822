// Stand-in for the Baidu search SDK's MKTransitRoutePlan: a transit plan. The app reads nothing
// from it.
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {
}
