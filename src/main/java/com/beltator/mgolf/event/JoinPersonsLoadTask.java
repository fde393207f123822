/*
 * Loads one page of an event's participants for EventJoinPersonsListActivity. onPreExecute shows
 * the activity's dialog. doInBackground calls fetchJoinPersons, which posts the event id and page
 * with a fixed page size of 10 and turns the JSON reply into a map of status, participant list and
 * Pageinfo. onPostExecute passes that map on the main thread to handleJoinPersonsResult, which
 * merges the list into activity.persons and refreshes personsAdapter. The activity's page,
 * loadEnabled and totalPersons fields are shared with JoinPersonsRefreshListener, which sets them
 * before each execute.
 */
package com.beltator.mgolf.event;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.event.EventJoinPersonsEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class JoinPersonsLoadTask extends
        AsyncTask<String, Void, HashMap<String, Object>> {

    final EventJoinPersonsListActivity activity;

    JoinPersonsLoadTask(EventJoinPersonsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.dialog.show();
    }

    /**
     * params[0] is the event id and params[1] the page number as a string, so execute needs at
     * least two arguments.
     */
    protected HashMap<String, Object> fetchJoinPersons(String... params) {
        String url = "http://www.app-server.example/m.php";
        ArrayList<NameValuePair> pair = new ArrayList<NameValuePair>();
        pair.add(new BasicNameValuePair("m", "EventPublish"));
        pair.add(new BasicNameValuePair("a", "joinEventList"));
        pair.add(new BasicNameValuePair("eventid", params[0]));
        pair.add(new BasicNameValuePair("page", params[1]));
        pair.add(new BasicNameValuePair("number", "10"));
        pair.add(new BasicNameValuePair("terminal","1"));
        // Failures below are only logged, so the returned map may hold only the keys set before
        // the error, or none at all.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        HttpEntity entity;
        try {
            entity = HttpUtils.getEntity(url, pair, 2);
            JSONObject json = new JSONObject(EntityUtils.toString(entity));
            hashMap.put("status", json.getString("status"));
            hashMap.put("info", json.getString("status"));
            JSONArray jsonArray = json.getJSONArray("data");
            Gson gson = new Gson();
            // The anonymous-type helper supplies the full list type, so Gson builds
            // EventJoinPersonsEntity elements rather than plain maps.
            ArrayList<EventJoinPersonsEntity> persons = gson.fromJson(
                    jsonArray.toString(), new JoinPersonsListType(this).getType());
            hashMap.put("joinEventList", persons);
            JSONArray jsonPage = json.getJSONArray("pageinfo");
            // pageinfo is an array; its first element's JSON text is parsed into a Pageinfo.
            String pageinfo = jsonPage.getString(0).toString();
            Pageinfo page = gson.fromJson(pageinfo, Pageinfo.class);
            hashMap.put("pageinfo", page);
        } catch (ConnectTimeoutException e) {
            ErrorLogger.logException(e);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return hashMap;
    }

    protected void handleJoinPersonsResult(HashMap<String, Object> result) {
        super.onPostExecute(result);
        try {
            String status = (String) result.get("status");
            ArrayList<EventJoinPersonsEntity> joinEventList = (ArrayList<EventJoinPersonsEntity>) result
                    .get("joinEventList");
            Pageinfo pageinfo = (Pageinfo) result.get("pageinfo");
            // totalPersons receives the total page count. If the fetch failed and the map has no
            // pageinfo, this line throws, and the catch skips the list update and toasts. Loading
            // is still finished below.
            activity.totalPersons = pageinfo.getTotalPages();
            if ("1".equals(status)) {
                if (joinEventList != null) {
                    // Page 1 replaces the list, as a refresh does. Later pages append, so 10 shown
                    // plus page 2's 10 gives 20.
                    if (activity.page == 1 && !activity.persons.isEmpty())
                        activity.persons.clear();
                    activity.persons.addAll(activity.persons.size(),
                            joinEventList);
                    activity.personsAdapter.setPersons(activity.persons);
                } else {
                    ToastUtil.show(activity,"还没有人参加");
                }
            } else {
                ToastUtil.show(activity, "服务器繁忙请稍后再试！");
            }

            // loadEnabled is false only after a load-more, so this toast appears when a load-more
            // fetches the last page, such as page 3 of 3.
            if (!activity.loadEnabled && activity.page == activity.totalPersons
                    && activity.totalPersons > 0) {
                ToastUtil.show(activity, "没有更多数据了");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // This sits outside the try, so the gesture and dialog close even after an exception.
        activity.refreshLayout.finishLoading(0);
        if (activity.dialog.isShowing())
            activity.dialog.dismiss();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return fetchJoinPersons(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        handleJoinPersonsResult(result);
    }

}
