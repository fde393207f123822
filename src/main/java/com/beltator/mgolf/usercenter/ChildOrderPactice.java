/*
 * Lists the signed-in user's practice-range orders page by page. onCreate first checks login, then
 * creates the views, the footer and its PracticeNextPageClickListener, and the item and scroll
 * listeners. It then requests page 1 through PracticeOrderLoader and PracticeOrderHandler before
 * binding PackBallListAdapter to orderList. Later pages come in through reloadPage.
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
import com.beltator.mgolf.adapter.PackBallListAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.FgOrPackBallListEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChildOrderPactice extends Activity{
	Dialog loadingDialog;
	protected LinkedList<FgOrPackBallListEntity> orderList;
	ListView listView;
	PackBallListAdapter adapter;
	LinearLayout footerView;
	TextView moreText;
	ProgressBar moreProgress;
	RelativeLayout rootLayout;
	/**
	 * Package-visible paging state for the helper classes. pageCount is never set in this file,
	 * and currentPage stays 0 until onCreate sets it to 1.
	 */
	protected int pageCount;
	int currentPage;
	
	/**
	 * With no user id, the login screen opens with from=usercenter and this screen finishes, but
	 * onCreate continues with its setup afterwards.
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
		adapter = new PackBallListAdapter(this, orderList);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Sends OrderRange/orRangeList with type 1 and 10 records per page, using a new handler and
	 * loader on every call. For example, reloadPage(3) sends page=3 without the dialog, while page
	 * 1 shows it.
	 */
	private void loadPage(int pageNumber){
		PracticeOrderHandler httpHandler = new PracticeOrderHandler(this);
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
	    String id = new UserApi(this).getUserId();
		list.add(new BasicNameValuePair("m", "OrderRange"));
		list.add(new BasicNameValuePair("a", "orRangeList"));
		list.add(new BasicNameValuePair("subtype", "0"));
		list.add(new BasicNameValuePair("uid", id));
		list.add(new BasicNameValuePair("type", "1"));
		list.add(new BasicNameValuePair("page", pageNumber + ""));
		list.add(new BasicNameValuePair("number", "10"));//每页显示记录数量
		list.add(new BasicNameValuePair("terminal", "1"));
		
		if (pageNumber == 1) {
			loadingDialog.show();
		}
		
		PracticeOrderLoader httpLoader = new PracticeOrderLoader(this, list, httpHandler);
		httpLoader.start();
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (ListView) findViewById(R.id.lv);
		footerView = (LinearLayout) View.inflate(this, R.layout.loadmore, null);
		moreText = (TextView) footerView.findViewById(R.id.tvmore);
		moreProgress = (ProgressBar) footerView.findViewById(R.id.pbmore);
		moreText.setOnClickListener(new PracticeNextPageClickListener(this));
		// Passing false makes the footer unselectable, so only moreText's own click listener
		// reacts to taps on it.
		listView.addFooterView(footerView, null, false);
		orderList = new LinkedList<FgOrPackBallListEntity>();
		
		rootLayout = (RelativeLayout) findViewById(R.id.relayout);
	}
	
	private void initListeners() {
		listView.setOnItemClickListener(new PracticeItemClickListener(this));
		listView.setOnScrollListener(new PracticeScrollListener(this));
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is reported as not consumed, and the Activity's default back behaviour
			// is not invoked.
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
		// Re-binding the adapter on resume redraws the rows from the current orderList.
		listView.setAdapter(adapter);
		// Finishes the screen when the application reports that it is exiting.
		if (((MgApplication)getApplication()).isExiting()) {
			finish();
		}
	}

}
