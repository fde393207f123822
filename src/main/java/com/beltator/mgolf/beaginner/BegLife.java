/*
 * Lists knowledge articles of the fixed type 1, ten per request, in the same way as BegKnowledge
 * but without reading an intent extra or setting a title. onCreate builds the dialog, list and
 * adapter, then shows the dialog and starts LifeLoadThread with a LifeHandler. After that it
 * attaches LifeItemClickListener and LifeScrollListener. loadMore asks for the page after a given
 * item id.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.KnowledgeAdapter;
import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

public class BegLife extends SwipeBackActivity {
	
	public String title = "高球生活";

	/**
	 * Starting cursor; "-1" makes the first request leave out lastid.
	 */
	String lastId = "-1";

	/** 资讯列表 */
	protected LinkedList<KnowledgeEntity> knowledgeList;

	Dialog dialog;

	KnowledgeAdapter adapter;
	
	private ListView listView;

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		this.listView = (ListView) this.findViewById(R.id.list);
		knowledgeList = new LinkedList<KnowledgeEntity>();
		adapter = new KnowledgeAdapter(this, this.knowledgeList);
		this.listView.setAdapter(adapter);
	}

	/**
	 * 控件设置监听器
	 */
	private void setListeners() {
		this.listView.setOnItemClickListener(new LifeItemClickListener(this));
		this.listView.setOnScrollListener(new LifeScrollListener(this));
	}

	// 加载资讯列表，lastid为"-1"时从头加载
	private void loadKnowledge(String id) {
		this.dialog.show();

		// The handler is created on the calling main thread, so LifeLoadThread's messages are
		// handled on that thread.
		final Handler fetchHandler = new LifeHandler(this);
		ArrayList nameValues = new ArrayList();
		nameValues.add(new BasicNameValuePair("m", "Information"));
		nameValues.add(new BasicNameValuePair("a", "knowledge"));
		nameValues.add(new BasicNameValuePair("type", "1"));
		nameValues.add(new BasicNameValuePair("size", "10"));
		if (!"-1".equals(id)) {
			nameValues.add(new BasicNameValuePair("lastid", id));
		}
		nameValues.add(new BasicNameValuePair("terminal", "1"));

		// A new thread is started for each call, including each loadMore.
		Thread thread = new LifeLoadThread(this, nameValues, fetchHandler);
		thread.start();
	}

	// 加载更多
	protected void loadMore(String id) {
		loadKnowledge(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fg_beginner_packs);

		// 初始化控件
		initViews();

		// 加载资讯列表
		loadKnowledge(lastId);

		// 设置监听器
		setListeners();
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
		// finish is requested when MgApplication reports exiting; the adapter below is reattached
		// in either case, which redraws the list from knowledgeList.
		if (exiting) {
			finish();
		}

		listView.setAdapter(adapter);
	}

}
