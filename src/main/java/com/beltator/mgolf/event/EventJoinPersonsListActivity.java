/*
 * Lists the people who have joined the event given by the "eventid" extra, in a pull-to-refresh
 * list. onCreate shows a loading dialog, binds the adapter to the persons list, registers
 * JoinPersonsRefreshListener and starts JoinPersonsLoadTask for page 1. The dialog, list, adapter,
 * page, loadEnabled and totalPersons fields are not private, so the listener and task can reach
 * the shared state.
 */
package com.beltator.mgolf.event;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.EventPersonsAdapter;
import com.beltator.mgolf.entity.event.EventJoinPersonsEntity;
import com.beltator.mgolf.refresh.PullToRefreshLayout;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class EventJoinPersonsListActivity extends SwipeBackActivity  {
	PullToRefreshLayout refreshLayout;
	Dialog dialog;
	private ListView listView;
	ArrayList<EventJoinPersonsEntity> persons;
	EventPersonsAdapter personsAdapter;
	int page = 1;
	String eventId;
	protected boolean loadEnabled = true;
	public int totalPersons;
	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		dialog.show();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.content_view);
		persons = new ArrayList<EventJoinPersonsEntity>();
		personsAdapter = new EventPersonsAdapter(this, persons);
		listView.setAdapter(personsAdapter);
	}
	private void setListeners() {
		refreshLayout.setOnRefreshListener(new JoinPersonsRefreshListener(this));
	}
	public void btBack(View v) {
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event_joinperson_list);
		initViews();
		setListeners();
		eventId = this.getIntent().getStringExtra("eventid");
		// The page is passed as text, so the first request sends "1".
		new JoinPersonsLoadTask(this).execute(eventId, page + "");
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
	}
}
