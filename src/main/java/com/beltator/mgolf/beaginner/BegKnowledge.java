/*
 * Lists knowledge articles of one category, chosen by the type extra, requesting ten at a time.
 * onCreate reads the type, builds the dialog, list and adapter, sets the title, starts the first
 * load and then attaches the click and scroll listeners. Each load shows dialog and starts
 * KnowledgeLoadThread with a new KnowledgeHandler. loadMore continues paging from a given item id.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.KnowledgeAdapter;
import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

public class BegKnowledge extends SwipeBackActivity {

	private TextView titleView;

	/**
	 * Starting cursor; the value "-1" makes the first request leave out lastid.
	 */
	String lastId = "-1";

	/** 资讯列表 */
	protected LinkedList<KnowledgeEntity> knowledgeList;

	Dialog dialog;

	KnowledgeAdapter adapter;

	private int type;

	/**
	 * 从Intent中获取资讯类型
	 */
	private void readTypeFromIntent() {
		Intent intent = getIntent();
		// If the extra is missing the type defaults to 0, which selects the first title below.
		this.type = intent.getIntExtra("type", 0);
	}
	
	private ListView listView;

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		this.titleView = (TextView) this.findViewById(R.id.ac_title);
		this.listView = (ListView) this.findViewById(R.id.list);
		knowledgeList = new LinkedList<KnowledgeEntity>();
		adapter = new KnowledgeAdapter(this, this.knowledgeList);
		this.listView.setAdapter(adapter);
	}

	/**
	 * 设置标题
	 */
	private void setTitleText() {
		String title = "";
		// A type outside 0 to 4 leaves the title empty.
		switch (this.type) {
		case 0:
			title = "高球技巧";
			break;
		case 1:
			title = "高球生活";
			break;
		case 2:
			title = "高球教学";
			break;
		case 3:
			title = "视频专区";
			break;
		case 4:
			title = "高球装备";
			break;
		}
		titleView.setText(title);
	}

	/**
	 * 控件设置监听器
	 */
	private void setListeners() {
		this.listView.setOnItemClickListener(new KnowledgeItemClickListener(
				this));
		this.listView.setOnScrollListener(new KnowledgeScrollListener(this));
	}

	// 加载资讯列表，lastid为"-1"时从头加载
	private void loadKnowledge(String id) {
		this.dialog.show();

		// The handler is created on the main thread, so the worker thread's reply is handled
		// there.
		final Handler fetchHandler = new KnowledgeHandler(this);
		ArrayList nameValues = new ArrayList();
		nameValues.add(new BasicNameValuePair("m", "Information"));
		nameValues.add(new BasicNameValuePair("a", "knowledge"));
		nameValues.add(new BasicNameValuePair("type", this.type + ""));
		nameValues.add(new BasicNameValuePair("size", "10"));
		if (!"-1".equals(id)) {
			nameValues.add(new BasicNameValuePair("lastid", id));
		}
		nameValues.add(new BasicNameValuePair("terminal", "1"));

		// A new thread is started for each call; nothing here stops a second load from starting
		// while one is still running.
		Thread thread = new KnowledgeLoadThread(this, nameValues, fetchHandler);
		thread.start();
	}

	// 加载更多
	protected void loadMore(String id) {
		loadKnowledge(id);
	}

	public void btBack(View view) {
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fg_beginner_packs);

		// 从Intent中获取资讯类型
		readTypeFromIntent();

		// 初始化控件
		initViews();

		// 设置标题
		setTitleText();

		// 加载资讯列表
		loadKnowledge(lastId);

		// 设置监听器
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key finishes the activity; returning false reports
		// every key as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) this.getApplication();
		boolean exiting = application.isExiting();
		// When MgApplication reports exiting, finish is requested, but the method still goes on to
		// reattach the adapter.
		if (exiting) {
			finish();
		}

		// Setting the adapter again on each resume rebuilds the rows from the current
		// knowledgeList.
		listView.setAdapter(adapter);
	}

}
