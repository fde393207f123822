/*
 * Joins the user to an event from a background thread. It reads the user id and phone through
 * UserApi and the cid and event id from the activity's loaded detail, posts them with fixed m, a
 * and terminal parameters, and sends the parsed status and info to the handler under code 200.
 * Connection timeouts become code -1 and I/O or JSON errors code 500, the codes EventActionHandler
 * reads.
 */
package com.beltator.mgolf.event;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class EventJoinThread extends Thread {
  private final Handler handler;
  final EventdetailActivity activity;

  EventJoinThread(EventdetailActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override public void run() {
    String uid = new UserApi(activity).getUserId();
    // activity.detail must already be set by EventdetailLoadHandler before this thread starts;
    // appending "" turns the numeric ids into request strings.
    String cid = activity.detail.getCid() + "";
    String eid = activity.detail.getId() + "";
    String mobile = new UserApi(activity).getPhone();
    ArrayList<NameValuePair> valuesPairs = new ArrayList<NameValuePair>();
    valuesPairs.add(new BasicNameValuePair("m", "OrderEvent"));
    valuesPairs.add(new BasicNameValuePair("a", "orEventJoin"));
    valuesPairs.add(new BasicNameValuePair("uid", uid));
    valuesPairs.add(new BasicNameValuePair("cid", cid));
    valuesPairs.add(new BasicNameValuePair("eid", eid));
    valuesPairs.add(new BasicNameValuePair("mobile", mobile));
    valuesPairs.add(new BasicNameValuePair("terminal", "1"));
    try {
      HttpEntity entity = HttpUtils.getEntity("http://www.sportsapp.example/m.php", valuesPairs, 2);
      String responses = EntityUtils.toString(entity);
      JSONObject jsonResults = new JSONObject(responses);
      HashMap<String, Object> result = new HashMap<String, Object>();
      // status is read as an int, matching the Integer cast in EventActionHandler.
      int status = jsonResults.getInt("status");
      String info = jsonResults.getString("info");
      result.put("status", status);
      result.put("info", info);
      Message msg = Message.obtain(handler, 200);
      msg.obj = result;
      msg.sendToTarget();
    } catch (ConnectTimeoutException e) {
      Message.obtain(handler, -1).sendToTarget();
    } catch (IOException | JSONException e) {
      Message.obtain(handler, 500).sendToTarget();
    }
  }
}
