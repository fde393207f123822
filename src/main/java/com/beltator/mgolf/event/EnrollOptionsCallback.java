/*
 * Parses an async JSON response listing enrollment options into EventSend2DataEntity objects with
 * id and name, stores them in the activity's enrollEntities and asks the activity to build its
 * enrollment fields. The loading dialog is closed afterwards, whether parsing worked or not.
 */
package com.beltator.mgolf.event;

import com.beltator.mgolf.entity.event.EventSend2DataEntity;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EnrollOptionsCallback extends AjaxCallBack<String> {
  final EventEnrollingActivity activity;

  EnrollOptionsCallback(EventEnrollingActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String s) {
    super.onSuccess(s);
    try {
      JSONObject jsS = new JSONObject(s);
      JSONArray jsA = jsS.getJSONArray("data");
      // getJSONArray throws rather than returning null when "data" is missing, so that case
      // reaches the catch and buildEnrollFields is skipped.
      if (null != jsA) {
        JSONObject jsItem;
        EventSend2DataEntity entity;
        // A fresh list replaces any earlier options, so a repeated response does not duplicate
        // entries.
        activity.enrollEntities = new ArrayList<EventSend2DataEntity>();
        for (int i = 0; i < jsA.length(); i++) {
          entity = new EventSend2DataEntity();
          jsItem = jsA.getJSONObject(i);
          entity.id = jsItem.getString("id");
          entity.name = jsItem.getString("name");
          activity.enrollEntities.add(entity);
        }
      }
      activity.buildEnrollFields();
    } catch (JSONException e) {
      ErrorLogger.logException(e);
    } finally {
      // Being in finally, this closes the dialog even after a parse error.
      if (activity.dialog.isShowing()) {
        activity.dialog.cancel();
        activity.dialog.dismiss();
      }
    }
  }
}
