/*
 * Loads the user's ball-booking history and shows it in a list. onCreate builds the views and
 * loading dialog first, then posts the request. The request sends the user id, the stored
 * coordinates and the shared AppConfig.dateTime. HistoryResponseCallback gets the activity to
 * deliver the reply, and row taps go to HistoryItemClickListener.
 */
package com.beltator.mgolf.ball;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.BallDetailAdapter;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.BallDetailEntity;
import com.beltator.mgolf.util.AppConfig;

import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 功能描述：运动的历史订单列表
 */
public class HistoryActivity extends SwipeBackActivity {

	private final String tag = HistoryActivity.class.getSimpleName();
	private ListView ballListView;

	LinkedList<BallDetailEntity> ballDetails;

	BallDetailAdapter ballAdapter;
	

	Dialog loadingDialog;
	RelativeLayout relativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ball_history_list);

		// initViews must come first, because loadHistory shows loadingDialog and the callback
		// works on the list built here.
		initViews();
		setListeners();
		loadHistory();
	}

	private void loadHistory() {
		loadingDialog.show();

		// The history is keyed by the stored user id.
		String uid = new UserApi(this).getUserId();

		CityPrefs prefs = new CityPrefs(getApplicationContext());
		// Coordinates come from CityPrefs as stored strings and are sent as they are.
		String longitude = prefs.getLongitude();
		String latitude = prefs.getLatitude();
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "BallHistory");
		params.put("a", "userHistory");
		params.put("uid", uid);
		params.put("version", "2");
		// AppConfig.dateTime is shared static state written by other screens, e.g. the special
		// lists, so this query uses whichever date was last set there.
		params.put("date", AppConfig.dateTime);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("terminal", "1");
		// The request runs asynchronously; HistoryResponseCallback holds this activity to fill the
		// list and close the dialog.
		finalHttp.post("http://www.booking.example/m.php", params,
				new HistoryResponseCallback(this));
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		relativeLayout = (RelativeLayout) findViewById(R.id.relayout);
		ballListView = (ListView) findViewById(R.id.lv_ball);
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();

		ballListView = (ListView) findViewById(R.id.lv_ball);
		
		// The adapter gets the ListView, this activity and the ballDetails list.
		ballAdapter = new BallDetailAdapter(ballListView, this, this.ballDetails);

		ballListView.setAdapter(ballAdapter);
	}

	private void setListeners() {
		ballListView.setOnItemClickListener(createItemClickListener());
	}

	/**
	 * 功能描述：订单列表的点击监听
	 */
	private AdapterView.OnItemClickListener createItemClickListener() {
		return new HistoryItemClickListener(this);
	}

	/**
	 * 功能描述：历史订单界面结束，返回上一界面
	 */
	public void toBack(View view) {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

}
