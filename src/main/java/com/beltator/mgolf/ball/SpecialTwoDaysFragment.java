/*
 * Shows the special offers for the day two days from today. onCreateView fixes that date, builds
 * the views, starts SpecialTwoDaysRequestThread and registers SpecialTwoDaysReceiver. The thread's
 * reply goes to SpecialTwoDaysHandler on the main thread, which fills the list or shows the empty
 * layout. The receiver updates AppConfig.cityId and requests the list again. The fragment reads
 * and writes the static AppConfig.cityId and AppConfig.dateTime, which other fragments and the
 * click listener also write.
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

import org.apache.http.message.BasicNameValuePair;

public class SpecialTwoDaysFragment extends Fragment {
	protected View rootView;
	
	ListView listView;
	SpecialAdapter adapter;
	/**
	 * Set by the handler to the list from the latest successful reply.
	 */
	protected ArrayList<SpecialEntity> specials;
	private ArrayList<SpecialEntity> entities;
	
	RelativeLayout emptyLayout;
	
	/**
	 * Sent as the "date" parameter on every request. It stays null if the date block throws.
	 */
	private String queryDate;
	/**
	 * Display date handed to BallInfoActivity by the click listener.
	 */
	String showDate;
	
	/**
	 * Null until registered. It is checked so only one registration is made per instance.
	 */
	private BroadcastReceiver dateReceiver;
	
	private void registerDateReceiver() {
		if (dateReceiver != null) {
			return;
		}
		dateReceiver = new SpecialTwoDaysReceiver(this);
		IntentFilter filter = new IntentFilter(IndicatorFragmentActivity.class.getSimpleName());
		getActivity().registerReceiver(dateReceiver, filter);
	}

	/**
	 * Called from onCreateView and from the receiver. Each call reads AppConfig.cityId afresh,
	 * builds a new handler and starts a new thread.
	 */
	final void requestSpecials() {
		final Handler replyHandler = new SpecialTwoDaysHandler(this);

		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "Ball"));
		params.add(new BasicNameValuePair("a", "special"));
		// A null cityId is sent as the text "null".
		params.add(new BasicNameValuePair("cityid", AppConfig.cityId + ""));
		params.add(new BasicNameValuePair("date", queryDate));
		params.add(new BasicNameValuePair("terminal", "1"));

		Thread t = new SpecialTwoDaysRequestThread(this, params, replyHandler);
		t.start();
	}
	
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.list);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.relayout);
		
		// The adapter is attached to listView only when data arrives.
		adapter = new SpecialAdapter(getActivity(), entities);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new SpecialTwoDaysItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_week1, container, false);
		try {
			// 获取日期参数
			Calendar calendar = Calendar.getInstance();
			@SuppressWarnings("unused")
			int day = calendar.get(Calendar.DATE);
			// Two days ahead with rollover, for example the 30th of a 31-day month becomes the 1st
			// of the next month.
			calendar.add(Calendar.DATE, 2); // 时间往后推两天
			java.util.Date result = calendar.getTime();
			queryDate = DateUtils2.formatDate(result);
			// Sets the shared AppConfig.dateTime to this date. The last writer wins across
			// fragments and item clicks.
			AppConfig.dateTime = queryDate;
			showDate = DateUtils2.formatShowDate(result);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The views and adapter must exist before the request, since the handler uses them. The
		// handler runs on the main thread after this method returns.
		initViews();
		requestSpecials();
		bindListeners();
		registerDateReceiver();
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver that onCreateView registered.
		getActivity().unregisterReceiver(dateReceiver);
	}


}
