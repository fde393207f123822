// Stand-in for the Baidu search SDK's MKSuggestionResult: a suggestion search's answer. The app reads nothing from it.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
