/*
 * Shows the list for the day six days ahead. onCreateView formats that date, binds the list and
 * empty views, starts a Day6RequestThread whose Day6ResultHandler fills the list, attaches
 * Day6ItemClickListener, and registers a Day6CityReceiver that repeats the request when the city
 * changes. The city and date are shared through static AppConfig fields, which other screens and
 * the click listener also write. The receiver is unregistered in onDestroy.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.SpecialAdapter;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.tab.ui.IndicatorFragmentActivity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

public class SpecialDay6Fragment extends Fragment {

    /**
     * Keeps the registered instance so onDestroy can unregister exactly that receiver.
     */
    private BroadcastReceiver cityReceiver;
    /**
     * Day6ResultHandler replaces this field with each code-200 reply, even a failed one.
     */
    protected ArrayList<SpecialEntity> specialEntities;
    protected View rootView; // Fragment的根视图
    private ArrayList<SpecialEntity> cachedEntries;

    ListView listView;
    SpecialAdapter adapter;
    RelativeLayout emptyView;
    /**
     * dateText is the request date sent as the date parameter, and showDate is its display form
     * handed to the detail screen.
     */
    private String dateText;
    String showDate;

    private void registerCityReceiver() {
        if (cityReceiver != null) {
            return;
        }
        cityReceiver = new Day6CityReceiver(this);
        // The filter's action string is IndicatorFragmentActivity's simple class name, which is
        // what Day6CityReceiver compares against.
        IntentFilter intentFilter = new IntentFilter(IndicatorFragmentActivity.class.getSimpleName());
        getActivity().registerReceiver(cityReceiver, intentFilter);
    }

    /**
     * Day6CityReceiver calls this method too. Every call builds a new handler and thread, with no
     * cancelling of earlier requests.
     */
    final void requestSpecialList() {
        // Created on the calling thread, which is the main thread for both callers, so the reply's
        // view updates run on it.
        Handler replyHandler = new Day6ResultHandler(this);
        ArrayList requestParams = new ArrayList();
        requestParams.add(new BasicNameValuePair("m", "Ball"));
        requestParams.add(new BasicNameValuePair("a", "special"));
        // The current AppConfig.cityId is read here, so a city set by the receiver just before
        // this call is the one sent.
        requestParams.add(new BasicNameValuePair("cityid", AppConfig.cityId + ""));
        requestParams.add(new BasicNameValuePair("date", dateText));
        requestParams.add(new BasicNameValuePair("terminal", "1"));
        Day6RequestThread dataFetchThread = new Day6RequestThread(this, requestParams, replyHandler);
        dataFetchThread.start();
    }

    private void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.list);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.relayout);
        // The adapter is only constructed here. The result handler sets it on the list when a
        // successful reply arrives.
        adapter = new SpecialAdapter(getActivity(), cachedEntries);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new Day6ItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_week1, container, false);

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.add carries over month and year boundaries, so six days after the 27th of a
            // 31-day month is the 2nd of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            Date date = calendar.getTime();
            dateText = DateUtils2.formatDate(date);
            // This puts the bare request date into the shared AppConfig.dateTime. An item click
            // later overwrites it with date and start time.
            AppConfig.dateTime = dateText;
            showDate = DateUtils2.formatShowDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request reads dateText, so the date block must run first. The views are bound before
        // the thread starts so the handler can reach listView and emptyView.
        bindViews();
        requestSpecialList();
        bindListeners();

        // A recreated view keeps the existing receiver; onDestroy unregisters it once.
        registerCityReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(cityReceiver);
    }
}
