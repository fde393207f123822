/*
 * Shows the signed-in user's ball orders as a paged list. onCreate sends users without an id to
 * the login screen, builds the list with a load-more footer, wires the item, scroll and footer
 * listeners, requests page 1 and then binds the adapter to orderList. The listener, loader and
 * handler classes all receive this activity, and reloadPage is how they fetch further pages.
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
import com.beltator.mgolf.adapter.BallListAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.OrBallListEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChildOrderListBall extends Activity{
	Dialog loadingDialog;
	protected LinkedList<OrBallListEntity> orderList;
	ListView listView;
	BallListAdapter adapter;
	LinearLayout footerView;
	TextView moreText;
	ProgressBar moreProgress;
	RelativeLayout rootLayout;
	
	/**
	 * Protected, so those same-package helper classes can read and update the paging state;
	 * currentPage starts at 1 and onCreate sets it to 1 again.
	 */
	protected int totalPages;
	protected int currentPage = 1;
	
	/**
	 * A null user id counts as logged out. finish() does not end onCreate, so the remaining setup
	 * still runs after the login screen is started.
	 */
	private void checkLogin(){
		if(new UserApi(this).getUserId() == null){
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("from", "usercenter");
			startActivity(intent);
			finish();
		}
	}
	
	private void initAdapter(){
		adapter = new BallListAdapter(this, orderList);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Each call builds a fresh OrderBall/orBallList request of 10 records for the given page and
	 * starts a new BallOrderLoader with its own handler. Only page 1 shows the loading dialog, so
	 * initViews must have created it first.
	 */
	private void loadPage(int pageNumber){
		ChildOrderListBallHandler httpHandler = new ChildOrderListBallHandler(this);
		
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();	
		String id = new UserApi(this).getUserId();
		list.add(new BasicNameValuePair("m", "OrderBall"));
		list.add(new BasicNameValuePair("a", "orBallList"));
		list.add(new BasicNameValuePair("subtype", "0"));
		list.add(new BasicNameValuePair("type", "10"));
		list.add(new BasicNameValuePair("page", pageNumber + ""));
		list.add(new BasicNameValuePair("number", "10"));//每页显示记录数量
		list.add(new BasicNameValuePair("uid", id));
		list.add(new BasicNameValuePair("terminal", "1"));
		
		if (pageNumber == 1) {
			loadingDialog.show();
		}
		
		BallOrderLoader httpLoader = new BallOrderLoader(this, list, httpHandler);
		httpLoader.start();
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (ListView) findViewById(R.id.lv);
		footerView = (LinearLayout) View.inflate(this, R.layout.loadmore, null);
		moreText = (TextView) footerView.findViewById(R.id.tvmore);
		moreProgress = (ProgressBar) footerView.findViewById(R.id.pbmore);
		moreText.setOnClickListener(new BallNextPageClickListener(this));
		listView.addFooterView(footerView, null, false);
		// orderList is created here, before initAdapter wraps it, so the adapter is bound to this
		// same list instance.
		orderList = new LinkedList<OrBallListEntity>();
		
		rootLayout = (RelativeLayout) findViewById(R.id.relayout);
	}
	
	private void initListeners() {
		listView.setOnItemClickListener(new BallItemClickListener(this));
		listView.setOnScrollListener(new BallScrollListener(this));
	}

	protected void reloadPage(int pageNumber){
		loadPage(pageNumber);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_order_ball);
		checkLogin();
		initViews();
		initListeners();
		currentPage = 1;
		loadPage(1);
		initAdapter();
	}
	
	/**
	 * Returning false for the back key without calling super skips the Activity's own back
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// Attaching the same adapter again makes the list rebuild its rows from orderList whenever
		// the screen resumes.
		listView.setAdapter(adapter);
		// Closes the screen whenever the application reports that it is exiting on resume.
		if (((MgApplication)getApplication()).isExiting()) {
			finish();
		}
	}

}
