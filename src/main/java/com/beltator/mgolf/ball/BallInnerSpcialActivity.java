/*
 * Lists the special-price offers of one course. onCreate reads the course id from the intent,
 * prepares the loading dialog and the item click listener, and then calls loadSpecials. The
 * request runs on a SpecialRequestThread, and its reply goes to SpecialListHandler2; both are
 * given this activity.
 */
package com.beltator.mgolf.ball;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.SpecialAdapter;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能描述：一个球场的特价时段列表
 */
public class BallInnerSpcialActivity extends SwipeBackActivity {

	/**
	 * These fields are package-private, so the handler and the listener built with this activity
	 * can reach the list, its data and the dialog.
	 */
	SpecialAdapter adapter;
	ArrayList<SpecialEntity> specials;
	ListView listView;
	Dialog loadingDialog;

	private String ballId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ball_inner_special);
		ballId = getIntent().getStringExtra("ballid");

		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (ListView) findViewById(R.id.list);
		adapter = new SpecialAdapter(this, specials);
		listView.setOnItemClickListener(new SpecialItemClickListener(this));
		loadSpecials();
	}

	/**
	 * 加载球场的特价
	 */
	private void loadSpecials() {
		// The loading dialog appears before the request thread starts.
		loadingDialog.show();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "Ball"));
		params.add(new BasicNameValuePair("a", "special"));
		params.add(new BasicNameValuePair("ballid", ballId));
		// The day chosen for the course, as BallInfoActivity sends it.
		params.add(new BasicNameValuePair("date", AppConfig.dateTime));
		params.add(new BasicNameValuePair("terminal", "1"));
		new SpecialRequestThread(this, params, new SpecialListHandler2(this)).start();
	}

	public void btBack(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen finishes as soon as it returns to the front while the application is exiting,
		// as the other screens here do.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
}
