/*
 * Uploads the event cover image as a multipart POST off the main thread and posts the parsed reply
 * to the given Handler, which EventSendPosterHandler consumes. The reply's status and info are
 * copied into a string map, along with the first data element's logo when there is one. That map
 * is sent with what=200, and a JSON parse failure sends 500 and is logged.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventPosterUploadThread extends Thread {
    final EventSendActivity1 activity;
    private final Map params;
    private final String[] keys;
    private final Handler handler;

    EventPosterUploadThread(EventSendActivity1 activity, Map params,
            String[] keys, Handler handler) {
        this.activity = activity;
        this.params = params;
        this.keys = keys;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // params and keys go straight to HttpUtils.postMultipart; this thread does not inspect
            // them.
            String json = HttpUtils.postMultipart("http://www.app-server.example/m.php", params,
                    keys);
            LogUtil.log("getBall--json=", json);
            JSONObject jsonObject = new JSONObject(json);

            String status = jsonObject.getString("status");
            String info = jsonObject.getString("info");
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("status", status);
            hashMap.put("info", info);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // isNull(0) is true for an empty array, so an empty data array just leaves "logo" out
            // of the map instead of throwing.
            if (!jsonArray.isNull(0)) {
            	JSONObject hh = jsonArray.getJSONObject(0);
            	String logo= hh.getString("logo");
                hashMap.put("logo",logo);
            } 
			// The status is not checked here, so a failed upload still arrives as 200; the handler
			// decides success from the "status" value.
			Message msg = Message.obtain(handler);
		    msg.what=200;
            msg.obj = hashMap;
            msg.sendToTarget();

        } catch (JSONException e) {
            Message msg = Message.obtain(handler, 500);
            msg.sendToTarget();
            ErrorLogger.logException(e);
        }
    }
}
