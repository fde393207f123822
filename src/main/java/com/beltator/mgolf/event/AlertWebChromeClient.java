/*
 * Confirms every JavaScript alert from the WebView at once; returning true tells WebView the alert
 * was handled, so no alert dialog appears.
 */
package com.beltator.mgolf.event;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertWebChromeClient extends WebChromeClient {
  final EventdetailActivity activity;

  AlertWebChromeClient(EventdetailActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onJsAlert(WebView v, String url, String msg, JsResult result) {
    result.confirm();
    return true;
  }
}
