/*
 * Shows a paged list of events, ten per page, with pull-to-refresh and item clicks. onCreate sets
 * up views and listeners, then loads page 1. loadEvents checks the network, shows the loading
 * dialog while showLoading is true, builds the request pairs with the current time and starts
 * EventMainFetchThread, whose results go to an EventMainHandler that knows the requested page.
 * currentPage, lastPage, showLoading and events are shared with the handler and listeners.
 */
package com.beltator.mgolf.event;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.EventListAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.refresh.PullToRefreshLayout;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EventMainActivity extends SwipeBackActivity {
	Dialog dialog;
	PullToRefreshLayout refreshLayout;
	private ListView listView;
	protected ArrayList<EventEntity> events;
	EventListAdapter eventsAdapter;
	protected int currentPage = 1;
	/**
	 * Stays 0 until set elsewhere; while it is 0 the end-of-list check in loadEvents never stops a
	 * request.
	 */
	protected int lastPage;

	/**
	 * True for the first load, which shows the dialog and skips the end-of-list check.
	 */
	boolean showLoading = true;
	void loadEvents(int page) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎有些问题，请检查！");
			// Ends the pull so the refresh view does not keep spinning.
			refreshLayout.finishLoading(0);
		} else {
			if (showLoading) {
				dialog.show();
			}
			// Once lastPage is known and greater than 0, a pull that asks for a page past it stops here
			// with a toast and ends the refresh instead of fetching again.
			if (!showLoading && page > lastPage && lastPage > 0) {
				ToastUtil.show(this, "没有更多数据了");
				refreshLayout.finishLoading(0);
				return;
			}
			// With showLoading false and lastPage 3, pages 1 to 3 reach this point and page 4 was
			// stopped above.
			EventMainHandler han = new EventMainHandler(this, page);
			// Sends the device's local time in the form year-month-day hours:minutes:seconds.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("m", "EventPro"));
			pairs.add(new BasicNameValuePair("a", "eventlist"));
			pairs.add(new BasicNameValuePair("version", "4"));
			pairs.add(new BasicNameValuePair("time", time));
			pairs.add(new BasicNameValuePair("page", new StringBuilder(String.valueOf(page)).toString()));
			pairs.add(new BasicNameValuePair("number", "10"));
			pairs.add(new BasicNameValuePair("recommend", "0"));
			pairs.add(new BasicNameValuePair("terminal", "1"));
			new EventMainFetchThread(this, pairs, han).start();
		}
	}
	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.content_view);
		events = new ArrayList<EventEntity>();
		eventsAdapter = new EventListAdapter(listView, this, events);
		listView.setAdapter(eventsAdapter);
	}
	private void setListeners() {
		refreshLayout.setOnRefreshListener(new EventMainRefreshListener(this));
		listView.setOnItemClickListener(new EventMainItemClickListener(this));
	}
	private boolean isLoggedIn() {
		String uid = new UserApi(this).getUserId();
		// Logged in means UserApi returns a non-null user id.
		return uid!=null;
	}
	public void btBack(View v) {
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_event_list);
		initViews();
		setListeners();
		loadEvents(currentPage);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		if (app.isExiting()) {
			this.finish();
		}
		// The list is bound to the same adapter on every resume, including the first one after
		// onCreate.
		listView.setAdapter(eventsAdapter);
	}
	/**
	 * 发布活动
	 */
	public void sendEvnet1(View v) {
		// Without a user id the login screen opens, with "from" set to the simple class name
		// "EventMainActivity"; otherwise the event publishing screen opens.
		if (!isLoggedIn()) {
			Intent intent = new Intent(this,LoginActivity.class);
			intent.putExtra("from", EventMainActivity.class.getSimpleName());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this,EventSendActivity1.class);
			startActivity(intent);
		}
	}
	
}
