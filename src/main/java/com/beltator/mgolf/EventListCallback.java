/*
 * Handles one page of the event list reply. It records the total page count, parses the events,
 * and then either replaces or extends the activity's event list before refreshing its adapter. The
 * loading dialog is closed on success, on a JSON error and on failure alike.
 */
package com.beltator.mgolf;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.page.Pageinfo;

import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventListCallback extends AjaxCallBack<String> {
    private final int type;

    EventListCallback(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            JSONObject js = new JSONObject(t);
            String status = js.getString("status");
            js.getString("info");
            JSONArray datas = js.getJSONArray("data");

            Gson gson = new Gson();
            // The page count is taken from the first pageinfo entry, and it is stored even when
            // status is not "1".
            JSONArray pageinfo = js.getJSONArray("pageinfo");
            String obj = pageinfo.getJSONObject(0).toString();
            Pageinfo pageinfo2 = gson.fromJson(obj, Pageinfo.class);
            activity.totalPages = pageinfo2.getTotalPages();

            LinkedList<EventEntity> infos = gson.fromJson(datas.toString(),
                    new EventListTypeToken(EventListCallback.this).getType());
            if ("1".equals(status) && infos.size() > 0) {
                // Type 1 with events already present replaces them, as on a refresh. Any other
                // case appends the new page at the end, so type 1 on an empty list also just
                // appends.
                if (type == 1 && activity.eventList.size() > 0) {
                    activity.eventList.clear();
                    activity.eventList.addAll(infos);
                } else {
                    activity.eventList.addAll(activity.eventList.size(), infos);
                }
                activity.eventAdapter.updateEvents(activity.eventList);
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here, and the dialog close below still runs after one.
            ErrorLogger.logException(e);
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }

    final MainActivity activity;
}
