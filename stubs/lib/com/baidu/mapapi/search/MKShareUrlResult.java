// Stand-in for the Baidu search SDK's MKShareUrlResult: a share-link search's answer. The app reads nothing from it.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
