/*
 * Runs a search request off the main thread and reports the outcome to a Handler as a Message. It
 * sends the given parameters through HttpUtils to the service endpoint and parses the JSON reply
 * into status, info and a list of ball entities. That map goes out with code 200. A connection
 * timeout sends -1 and any other exception sends 500, both with no payload, and the exception is
 * logged.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.BallDetailEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class PracSearchThread extends Thread {
    final BallPracSearchActivity activity;
    private final ArrayList params;
    private final Handler replyHandler;

    PracSearchThread(BallPracSearchActivity activity, ArrayList params,
                     Handler replyHandler) {
        this.activity = activity;
        this.params = params;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        try {
            HttpEntity entity = HttpUtils.getEntity("http://www.service.example/m.php",
                    params, 2);
            // The whole body is read into one string before parsing, so an empty or non-JSON body
            // throws in the JSONObject constructor and ends in the general catch as 500.
            String resultString = EntityUtils.toString(entity);

            ArrayList<BallDetailEntity> mBallDetailEntities = new ArrayList<BallDetailEntity>();
            JSONObject json = new JSONObject(resultString);
            HashMap<String, Object> innerResult = new HashMap<String, Object>();
            innerResult.put("status", json.getString("status"));
            innerResult.put("info", json.getString("info"));
            // getString, getInt, getDouble and getJSONArray throw JSONException on a missing key,
            // so one absent field in any entry fails the whole search with 500 instead of skipping
            // that entry.
            JSONArray array = json.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                BallDetailEntity fet = new BallDetailEntity();
                fet.setId(jo.getInt("id"));
                fet.setBallimg(jo.getString("ballimg"));
                fet.setBallname(jo.getString("ballname"));
                fet.setTbname(jo.getString("tbname"));
                // Distance is read as a double and price as an int, while latitude and longitude
                // are kept as strings.
                fet.setDistance(jo.getDouble("distance"));
                fet.setLatitude(jo.getString("latitude"));
                fet.setLongitude(jo.getString("longitude"));
                fet.setPrice(jo.getInt("price"));
                fet.setAddress(jo.getString("address"));
                fet.setCourtdata(jo.getString("courtdata"));
                mBallDetailEntities.add(fet);
            }
            innerResult.put("balls", mBallDetailEntities);
            // The map is sent only after every entry has parsed, so the handler never receives a
            // partial list.
            Message.obtain(replyHandler, 200, innerResult).sendToTarget();
        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException is a subtype of IOException, so its clause must come before
            // the IOException one to keep its own -1 code.
            Message.obtain(replyHandler, -1).sendToTarget();
            ErrorLogger.logException(e);
        } catch (IOException e) {
            // Network errors and every other failure both map to 500, so the handler cannot tell
            // an I/O error from a parse error.
            Message.obtain(replyHandler, 500).sendToTarget();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            Message.obtain(replyHandler, 500).sendToTarget();
            ErrorLogger.logException(e);
        }
    }

}
