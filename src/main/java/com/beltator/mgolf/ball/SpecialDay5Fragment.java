/*
 * Shows the list for the day five days from today. onCreateView computes that date, binds the list
 * and empty views, starts a Day5RequestThread whose Day5ResultHandler fills the list, attaches
 * Day5ItemClickListener, and registers a Day5CityReceiver that re-runs the request when the city
 * changes. The city and date travel through the static AppConfig fields, and the click listener
 * also overwrites the date. The receiver stays registered until onDestroy.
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

public class SpecialDay5Fragment extends Fragment {

    /**
     * Holds the registered receiver so that onDestroy unregisters the same instance.
     */
    private BroadcastReceiver cityReceiver;
    /**
     * Day5ResultHandler writes this field on every code-200 reply.
     */
    protected ArrayList<SpecialEntity> specialEntities;
    protected View rootView; // Fragment的根视图
    private ArrayList<SpecialEntity> cachedEntries;

    ListView listView;
    SpecialAdapter adapter;
    RelativeLayout emptyView;
    /**
     * dateText is the request date in DateUtils2.formatDate form and is sent as the date
     * parameter. showDate is the display form passed to the detail screen.
     */
    private String dateText;
    String showDate;

    private void registerCityReceiver() {
        if (cityReceiver != null) {
            return;
        }
        cityReceiver = new Day5CityReceiver(this);
        // The action is IndicatorFragmentActivity's simple class name, the same string
        // Day5CityReceiver checks.
        IntentFilter intentFilter = new IntentFilter(IndicatorFragmentActivity.class.getSimpleName());
        getActivity().registerReceiver(cityReceiver, intentFilter);
    }

    /**
     * This is package-private so Day5CityReceiver can call it. Each call creates a new handler and
     * thread, nothing cancels an earlier request, and each reply is applied as it arrives.
     */
    final void requestSpecialList() {
        // The handler binds to the calling thread's looper. Both callers, onCreateView and the
        // receiver's onReceive, run on the main thread, so replies may touch views.
        Handler replyHandler = new Day5ResultHandler(this);
        ArrayList requestParams = new ArrayList();
        requestParams.add(new BasicNameValuePair("m", "Ball"));
        requestParams.add(new BasicNameValuePair("a", "special"));
        // AppConfig.cityId is read at call time, so a city saved by the receiver just before this
        // call is used.
        requestParams.add(new BasicNameValuePair("cityid", AppConfig.cityId + ""));
        requestParams.add(new BasicNameValuePair("date", dateText));
        requestParams.add(new BasicNameValuePair("terminal", "1"));
        Day5RequestThread dataFetchThread = new Day5RequestThread(this, requestParams, replyHandler);
        dataFetchThread.start();
    }

    private void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.list);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.relayout);
        // The adapter is only created here. Day5ResultHandler attaches it to the list on the first
        // successful reply.
        adapter = new SpecialAdapter(getActivity(), cachedEntries);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new Day5ItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_week1, container, false);

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.add rolls over the end of a month or year, so adding five days to the 28th
            // of a 30-day month gives the 3rd of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 5);
            Date date = calendar.getTime();
            dateText = DateUtils2.formatDate(date);
            // This stores the bare request date in the shared AppConfig.dateTime. A later item
            // click replaces it with date plus start time.
            AppConfig.dateTime = dateText;
            showDate = DateUtils2.formatShowDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The date is computed before this because the request reads dateText. The views are bound
        // before the thread starts so the handler finds listView and emptyView set.
        bindViews();
        requestSpecialList();
        bindListeners();

        // Registers only on the first view creation; a recreated view reuses the existing
        // receiver, which is unregistered in onDestroy.
        registerCityReceiver();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(cityReceiver);
    }
}
