/*
 * Receives the extra enrolment options for EventSendActivity2 and rebuilds the activity's
 * extraItems from the "data" array, one EventSend2DataEntity with id and name per element. It then
 * calls populateList. The loading dialog is dismissed in a finally block, so it closes whether
 * parsing succeeds or throws.
 */
package com.beltator.mgolf.event;

import com.beltator.mgolf.entity.event.EventSend2DataEntity;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventSend2LoadCallback extends AjaxCallBack<String> {
    final EventSendActivity2 activity;

    EventSend2LoadCallback(EventSendActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            JSONObject object = new JSONObject(result);
            // A missing or non-array "data" makes getJSONArray throw. The catch then skips
            // populateList, and extraItems keeps its earlier value.
            JSONArray items = object.getJSONArray("data");
            if (items != null) {
                // A new list replaces any earlier one, so loading again does not duplicate
                // options.
                activity.extraItems = new ArrayList<EventSend2DataEntity>();
                for (int i = 0; i < items.length(); i++) {
                    EventSend2DataEntity entity = new EventSend2DataEntity();
                    JSONObject o = items.getJSONObject(i);
                    entity.id = o.getString("id");
                    entity.name = o.getString("name");
                    activity.extraItems.add(entity);
                }
            }
            activity.populateList();
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        } finally {
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }
    }

}
