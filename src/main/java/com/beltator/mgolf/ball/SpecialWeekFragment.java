/*
 * Lists special offers for the day four days after today. onCreateView sets that date, stores it
 * in the shared AppConfig.dateTime, builds the list and starts loading on a background thread. It
 * also registers a receiver for city-change broadcasts. The receiver is registered with the
 * activity and unregistered in onDestroy.
 */
package com.beltator.mgolf.ball;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SpecialWeekFragment extends Fragment  {

	protected View rootView;
	protected ArrayList<SpecialEntity> specialList;
	
	ListView listView;

	SpecialAdapter adapter;
	
	private BroadcastReceiver cityReceiver;

	private ArrayList<SpecialEntity> entities;

	RelativeLayout relativeLayout;

	
	String weekLabel;
	
	/**
	 * 选中的某天
	 */
	private String selectedDate;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_week1, container, false);
		
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.get(Calendar.DATE);
			// Moves today forward four days; that date is sent as "date" in the request and
			// weekLabel is its display form.
			calendar.add(Calendar.DATE, 4);
			
			Date date = calendar.getTime();
			selectedDate = DateUtils2.formatDate(date);
			// Shared static state: other screens, such as HistoryActivity, read this value later.
			AppConfig.dateTime = selectedDate;
			
			weekLabel = DateUtils2.formatShowDate(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		initViews();
		loadSpecialData();
		setListeners();
		registerCityReceiver();
		return rootView;

	}
	
	private void registerCityReceiver() {
		// Keeps a second onCreateView from registering a second receiver.
		if (cityReceiver != null) {
			return;
		}
		cityReceiver = new CityChangeReceiver2(this);
		// Uses the same action string that CityChangeReceiver matches.
		IntentFilter intentFilter = new IntentFilter(IndicatorFragmentActivity.class.getSimpleName());
		getActivity().registerReceiver(cityReceiver, intentFilter);
	}

	final void loadSpecialData() {
		SpecialListHandler handler = new SpecialListHandler(this);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "Ball"));
		params.add(new BasicNameValuePair("a", "special"));
		// The city comes from the shared AppConfig.cityId; the + "" makes an unset value the text
		// "null".
		params.add(new BasicNameValuePair("cityid", AppConfig.cityId + ""));
		params.add(new BasicNameValuePair("date", selectedDate));
		params.add(new BasicNameValuePair("terminal", "1"));
		// The request runs off the main thread; SpecialListHandler gets the results.
		SpecialListThread thread = new SpecialListThread(this, params, handler);
		thread.start();
	}
	
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.list);
		
		relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relayout);

		adapter = new SpecialAdapter(getActivity(), entities);
	}
	
	private void setListeners() {
		listView.setOnItemClickListener(new SpecialItemClickListener2(this));
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration in registerCityReceiver.
		getActivity().unregisterReceiver(cityReceiver);
	}

	
}
