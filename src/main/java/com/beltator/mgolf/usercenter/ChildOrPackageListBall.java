/*
 * Shows the logged-in user's ball-package orders as a paged list, ten per request with type "1".
 * onCreate checks login, builds the views with a load-more footer, and registers click and scroll
 * listeners. It then requests page 1 on a ChildOrPackageListBallRequestThread reporting to a
 * ChildOrPackageListBallHandler, and finally wraps entityList in an OrderBallAdapter. Those
 * helpers receive this activity and share currentPage, pageCount and entityList. refresh(n)
 * reloads page n.
 */
package com.beltator.mgolf.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.OrderBallAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class ChildOrPackageListBall extends Activity {
	ListView listView;
	LinearLayout loadMoreView;
	Dialog loadingDialog;
	ProgressBar loadMoreProgress;
	TextView loadMoreText;
	RelativeLayout relativeLayout;
	/**
	 * Starts at 1. pageCount stays 0 until it is assigned elsewhere.
	 */
	protected int currentPage = 1;
	protected int pageCount;
	/**
	 * Created in initViews and handed to the adapter, so both read the same list object.
	 */
	protected LinkedList<FgOrPackageListEntity> entityList;

	OrderBallAdapter adapter;

	private void checkLogin() {
		UserApi userApi = new UserApi(this);
		String id = userApi.getUserId();
		// A null user id opens login tagged "usercenter". finish() does not stop the rest of
		// onCreate from running.
		if (id == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("from", "usercenter");
			startActivity(intent);
			this.finish();
		}
	}

	private void setupAdapter() {
		adapter = new OrderBallAdapter(this, entityList);
		listView.setAdapter(adapter);
	}

	// 获取订单列表
	private void loadPage(int page) {
		// A fresh handler is made per request.
		ChildOrPackageListBallHandler handler = new ChildOrPackageListBallHandler(this);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		UserApi userApi = new UserApi(this);
		String uid = userApi.getUserId();
		params.add(new BasicNameValuePair("m", "OrderPackage"));
		params.add(new BasicNameValuePair("a", "orPackageList"));
		params.add(new BasicNameValuePair("subtype", "0"));
		params.add(new BasicNameValuePair("type", "1"));
		// The page number is sent as text, for example 3 becomes "3". number fixes the page size
		// at ten.
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("number", "10"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("terminal", "1"));
		// The blocking dialog appears only for the first page. Later pages use the footer's
		// progress views.
		if (page == 1) {
			loadingDialog.show();
		}
		ChildOrPackageListBallRequestThread childOrPackageListBallRequestThread = new ChildOrPackageListBallRequestThread(this, params, handler);
		childOrPackageListBallRequestThread.start();
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (ListView) findViewById(R.id.lv);
		// 加载更多
		loadMoreView = (LinearLayout) View.inflate(this, R.layout.loadmore,
				null);
		loadMoreText = (TextView) loadMoreView.findViewById(R.id.tvmore);
		loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.pbmore);
		loadMoreText
				.setOnClickListener(new ChildOrPackageListBallLoadMoreListener(
						this));
		// The footer is added before the adapter is set, as older ListView versions require. It is
		// not selectable.
		listView.addFooterView(loadMoreView, null, false);
		entityList = new LinkedList<FgOrPackageListEntity>();
		relativeLayout = (RelativeLayout) findViewById(R.id.relayout);
	}

	private void setListeners() {
		// 点击列表项事件
		listView.setOnItemClickListener(new ChildOrPackageListBallItemClickListener(
				this));
		listView.setOnScrollListener(new ChildOrPackageListBallScrollListener(
				this));
	}

	/**
	 * The argument is a page number passed straight to loadPage.
	 */
	protected void refresh(int refreshCount) {
		loadPage(refreshCount);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_order_ball);
		checkLogin();
		initViews();
		setListeners();
		// 加载订单列表
		currentPage = 1;
		// The request starts before setupAdapter runs. entityList already exists from initViews.
		loadPage(currentPage);

		setupAdapter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This activity does not act on the back key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-setting the adapter on resume rebuilds the visible rows.
		listView.setAdapter(adapter);
		MgApplication myApplication = (MgApplication) getApplication();
		if (myApplication.isExiting()) {
			ChildOrPackageListBall.this.finish();
		}
	}
}
