/*
 * Shows products requested with module ProductType, action index and type 5, ten per page, in a
 * ListView backed by ProAdapter. onCreate builds the views, shows a progress dialog and starts
 * BegPackageLoadThread with a BegPackageHandler, then attaches BegPackageItemClickListener. No
 * code here changes lastId, so only the first page is requested.
 */
package com.beltator.mgolf.beaginner;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.ProAdapter;
import com.beltator.mgolf.entity.recpro.Pro;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

public class BegPackge extends SwipeBackActivity {
	
	public String title = "高球生活";

	private String lastId = "-1";

	protected ArrayList<Pro> packList;

	ProgressDialog dialog;

	ProAdapter adapter;

	ListView listView;

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		// A titled ProgressDialog is used here instead of the custom dialog layout that the
		// knowledge screens use.
		dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		dialog.setTitle("加载中...");
		listView = (ListView) this.findViewById(R.id.list);
		packList = new ArrayList<Pro>();
		// ProAdapter is given the list view as well as its backing packList.
		adapter = new ProAdapter(this.listView, this, this.packList);
		listView.setAdapter(adapter);
	}

	/**
	 * 控件设置监听器
	 */
	private void setListeners() {
		this.listView.setOnItemClickListener(new BegPackageItemClickListener(this));
	}

	// 加载列表，lastid为"-1"时从头加载
	private void loadPacks(String id) {
		this.dialog.show();

		// The handler is created on the main thread, so BegPackageLoadThread's reply is handled
		// there.
		final Handler publishHandler = new BegPackageHandler(this);
		ArrayList params = new ArrayList();
		// ?m=ProductType&a=index&type=5&size=10&terminal=1
		params.add(new BasicNameValuePair("m", "ProductType"));
		params.add(new BasicNameValuePair("a", "index"));
		params.add(new BasicNameValuePair("type", "5"));
		params.add(new BasicNameValuePair("size", "10"));
		params.add(new BasicNameValuePair("terminal", "1"));
		if (!"-1".equals(id)) {
			params.add(new BasicNameValuePair("lastid", id));
		}
		params.add(new BasicNameValuePair("terminal", "1"));

		// One worker thread is started per call; its reply goes to the handler created above.
		Thread thread = new BegPackageLoadThread(this, params, publishHandler);
		thread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fg_beginner_packs);

		// 初始化控件
		initViews();

		// 加载列表
		loadPacks(this.lastId);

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
		// finish is requested when MgApplication reports exiting; the adapter is still reattached
		// below.
		if (exiting) {
			finish();
		}

		listView.setAdapter(adapter);
	}

}
