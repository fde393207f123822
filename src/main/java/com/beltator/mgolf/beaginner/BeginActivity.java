/*
 * Beginner home screen: a header of six buttons sits above a paged list of knowledge items of type
 * 5. onCreate shows a toast when no network is available, then builds the header and list, starts
 * the first load through KnowledgeFetchThread and KnowledgeListHandler, and attaches the item,
 * scroll and button listeners. The back key is forwarded to getParent(), while btBack starts
 * MainActivity and finishes this activity.
 */
package com.beltator.mgolf.beaginner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.KnowledgeAdapter;
import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class BeginActivity extends Activity {

	/**
	 * Four of these buttons share BeginnerCategoryClickListener; lbButton uses
	 * CoachListClickListener and shButton uses CollegeListClickListener.
	 */
	private Button lbButton, shButton, zbButton, jqButton, xyButton, zqButton;

	private View headerView;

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
		this.listView = (ListView) this.findViewById(R.id.beginner_list);
		// The header is inflated with no parent, so the layout parameters of its root are not
		// applied at inflation time.
		this.headerView = LayoutInflater.from(this).inflate(
				R.layout.head_beginner, null);
		this.headerView.setClickable(true);

		this.zbButton = (Button) this.headerView.findViewById(R.id.bt_zb);
		this.jqButton = (Button) this.headerView.findViewById(R.id.bt_jq);
		this.xyButton = (Button) this.headerView.findViewById(R.id.bt_xy);
		this.zqButton = (Button) this.headerView.findViewById(R.id.bt_zq);
		this.lbButton = (Button) this.headerView.findViewById(R.id.bt_lb);
		this.shButton = (Button) this.headerView.findViewById(R.id.bt_sh);

		knowledgeList = new LinkedList<KnowledgeEntity>();
		adapter = new KnowledgeAdapter(this, this.knowledgeList);
		// The header is added before setAdapter, which older ListView versions require. It also
		// counts as position 0, so list items start at position 1 in click callbacks.
		this.listView.addHeaderView(this.headerView);
		this.listView.setAdapter(adapter);
	}

	/**
	 * 控件设置监听器
	 */
	private void setListeners() {
		this.listView.setOnItemClickListener(new KnowledgeItemClickListener2(
				this));
		this.listView.setOnScrollListener(new KnowledgeScrollListener2(this));

		// Each of the four category buttons gets its own listener instance.
		zbButton.setOnClickListener(new BeginnerCategoryClickListener(this));
		jqButton.setOnClickListener(new BeginnerCategoryClickListener(this));
		xyButton.setOnClickListener(new BeginnerCategoryClickListener(this));
		zqButton.setOnClickListener(new BeginnerCategoryClickListener(this));

		lbButton.setOnClickListener(new CoachListClickListener(this));
		shButton.setOnClickListener(new CollegeListClickListener(this));

	}

	// 加载资讯列表，lastid为"-1"时从头加载
	private void loadKnowledge(String id) {
		this.dialog.show();

		// The handler is created on the main thread, so KnowledgeFetchThread's reply is handled
		// there.
		final Handler fetchHandler = new KnowledgeListHandler(this);
		ArrayList nameValues = new ArrayList();
		nameValues.add(new BasicNameValuePair("m", "Information"));
		nameValues.add(new BasicNameValuePair("a", "knowledge"));
		nameValues.add(new BasicNameValuePair("type", "5"));
		nameValues.add(new BasicNameValuePair("size", "10"));
		if (!"-1".equals(id)) {
			nameValues.add(new BasicNameValuePair("lastid", id));
		}
		nameValues.add(new BasicNameValuePair("terminal", "1"));

		Thread thread = new KnowledgeFetchThread(this, nameValues, fetchHandler);
		thread.start();
	}

	// 加载更多
	protected void loadMore(String id) {
		loadKnowledge(id);
	}

	public void btBack(View view) {
		// Starts MainActivity explicitly before finishing this one.
		this.startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_beginner);
		// 判断网络是否可用
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎出问题了，请检查！");
		}
		// 初始化控件
		initViews();

		// 加载资讯列表
		loadKnowledge(lastId);

		// 设置监听器
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键交给父Activity处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Precondition: the activity is embedded in a parent, so getParent() is not null; the
			// parent's return value is passed straight back.
			return getParent().onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) this.getApplication();
		boolean exiting = application.isExiting();
		// finish is requested when MgApplication reports exiting.
		if (exiting) {
			finish();
		}
	}

}
