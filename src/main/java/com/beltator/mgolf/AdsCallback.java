/*
 * Parses the home-page ad list from a JSON reply, stores it on the main activity and hands the
 * logo URLs to the activity for display. Any parse error is logged and leaves the screen
 * unchanged.
 */
package com.beltator.mgolf;

import com.google.gson.Gson;
import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class AdsCallback extends AjaxCallBack<String> {


    AdsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            JSONObject js = new JSONObject(t);
            // getString throws when status or info is missing, and that sends parsing straight to
            // the catch.
            js.getString("status");
            js.getString("info");
            JSONArray datas = js.getJSONArray("data");

            Gson gson = new Gson();
            String array = datas.toString();
            activity.adsList = gson.fromJson(array, new AdsTypeToken(AdsCallback.this)
                    .getType());
            if (activity.adsList != null && activity.adsList.size() > 0) {
                // Logos are copied in list order, so pager page i shows adsList entry i, which the
                // ad click handler relies on.
                String[] urls = new String[activity.adsList.size()];
                for (int i = 0; i < activity.adsList.size(); i++)
                    urls[i] = (activity.adsList.get(i).getLogo());
                activity.showAds(urls);
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    final MainActivity activity;
}
