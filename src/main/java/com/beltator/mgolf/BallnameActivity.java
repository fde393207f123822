/*
 * Lets the user pick a golf course by name, either from a server search or from up to ten recent
 * picks kept in the ballhisory preferences. onCreate binds the views and an adapter over an empty
 * list, draws the history, then attaches the clear button, search watcher and list item listeners.
 * searchBalls posts the query with FinalHttp and hands the reply to BallnameSearchCallback.
 * saveHistory puts a chosen course first and rewrites the stored slots. Leaving through the back
 * button or the back key returns result code 3 with an empty ball extra.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltator.mgolf.adapter.BallNameAdapter;
import com.beltator.mgolf.entity.ball.BallNameEntity;
import com.beltator.mgolf.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 球场名
 * 
 *
 */
public class BallnameActivity extends SwipeBackActivity {

	/**
	 * 搜索框
	 */
	EditText searchEdit;

	/**
	 * 搜索框里清除按钮。
	 */
	ImageView clearButton;

	private ListView listView;

	/**
	 * Backing list shared with the adapter; it is created empty in initViews.
	 */
	LinkedList<BallNameEntity> ballNames;

	/**
	 * 球场名列表适配器。
	 */
	BallNameAdapter adapter;
	ProgressBar progressBar;

	LinearLayout historyLayout;

	/**
	 * 有历史记录时提示用户点击搜索历史记录。
	 */
	TextView historyTip;

	/**
	 * Rebuilds the history area from scratch. Each saved course becomes a clickable row 100 high,
	 * followed by a divider 1 high, with ids 3000 and 4000 plus the index. The tip is hidden only
	 * when at least one entry exists.
	 */
	final void showHistory() {
		historyLayout.removeAllViews();
		ArrayList<BallNameEntity> his = loadHistory();

		for (int i = 0; i < his.size(); i++) {
			BallNameEntity address = his.get(i);
			TextView addressView = new TextView(this);
			addressView.setId(3000 + i);
			addressView.setText(address.getBallname());
			addressView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 100));
			addressView.setTextColor(Color.BLACK);
			addressView.setClickable(true);
			addressView.setGravity(Gravity.CENTER_VERTICAL);
			addressView.setPadding(16, 0, 0, 0);
			addressView.setTextAppearance(this,
					android.R.style.TextAppearance_Medium);
			addressView.setBackgroundColor(getResources().getColor(R.color.white));
			addressView.setTextSize(16.0f);
			Intent intent = new Intent(this, BallPracSearchActivity.class);
			// A tap selects that stored course through BallnameSelectListener.
			addressView.setOnClickListener(new BallnameSelectListener(this,address));

			View bottomView = new View(this);
			bottomView.setId(4000 + i);
			bottomView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			bottomView.setBackgroundColor(getResources().getColor(
					R.color.view_bolrd_color));

			historyLayout.addView(addressView);
			historyLayout.addView(bottomView);

			historyTip.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载历史选择的球场。
	 */
	private ArrayList<BallNameEntity> loadHistory() {
		// Reads keys "0" to "9". Each non-empty value is "id,city,name", so "12,Shenzhen,Lake"
		// gives id 12. Empty slots are skipped, so the result holds only filled entries, in slot
		// order.
		SharedPreferences sp = getSharedPreferences("ballhisory", 0);
		ArrayList<BallNameEntity> addresses = new ArrayList<BallNameEntity>();
		for (int i = 0; i < 10; i++) {
			String addressStr = sp.getString(i + "", "");
			if (!StringUtils.isEmpty(addressStr)) {
				BallNameEntity ballName = new BallNameEntity();
				String[] addAs = addressStr.split(",");
				ballName.setId(Integer.parseInt(addAs[0]));
				ballName.setCityname(addAs[1]);
				ballName.setBallname(addAs[2]);
				addresses.add(ballName);
			}
		}
		return addresses;
	}

	private void bindListeners() {
		clearButton.setOnClickListener(new BallnameClearClickListener(this));

		searchEdit.addTextChangedListener(new BallnameSearchWatcher(this));
		listView.setOnItemClickListener(new BallnameItemClickListener(this));
	}

	/**
	 * Stores the new course first, then the older entries in order, skipping any already present
	 * as judged by BallNameEntity equals. When ten are stored, the one in the last slot is dropped
	 * first. Slots are then written from 0 upward and committed in one step.
	 */
	public void saveHistory(BallNameEntity ball) {
		SharedPreferences sp = getSharedPreferences("ballhisory", 0);
		ArrayList<BallNameEntity> addresses = new ArrayList<BallNameEntity>();
		ArrayList<BallNameEntity> addresseSP = loadHistory();

		addresses.add(ball);
		if (addresseSP != null && addresseSP.size() == 10)
			addresseSP.remove(9);
		if (addresseSP != null && addresseSP.size() > 0) {
			for (int i = 0; i < addresseSP.size(); i++) {
				if (!addresses.contains(addresseSP.get(i)))
					addresses.add(addresseSP.get(i));
			}
		}

		SharedPreferences.Editor editor = sp.edit();
		for (int i = 0; i < addresses.size(); i++) {
			String addresseStr = "";
			BallNameEntity addressCur = addresses.get(i);
			addresseStr = addressCur.getId() + "," + addressCur.getCityname()
					+ "," + addressCur.getBallname();
			editor.putString(i + "", addresseStr);
		}
		editor.commit();
	}

	/**
	 * 根据输入的名称在服务器查询球场列表。
	 */
	protected void searchBalls(String ballName) {
		// Shows the progress bar and posts m=Ball, a=findBallList, the typed name and terminal=1;
		// the callback is given this activity.
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("m", "Ball");
		ajaxParams.put("a", "findBallList");
		ajaxParams.put("ballname", ballName);
		ajaxParams.put("terminal", "1");

		progressBar.setVisibility(View.VISIBLE);
		finalHttp.post("http://www.booking.example/m.php", ajaxParams,
				new BallnameSearchCallback(this));

	}

	/**
	 * Sets result code 3 with an empty ball extra, then closes.
	 */
	public void btBack(View view) {
		Intent intent = new Intent(this, BallPracSearchActivity.class);
		intent.putExtra("ball", "");
		setResult(3, intent);
		setResult(3, intent);
		finish();
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.bt_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Must run before showHistory and bindListeners, which use these views and the adapter.
	 */
	public void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		searchEdit = (EditText) findViewById(R.id.ed_ball_name);
		clearButton = (ImageView) findViewById(R.id.ivdel);
		listView = (ListView) findViewById(R.id.listView1);
		historyLayout = (LinearLayout) findViewById(R.id.layout_history);
		historyTip = (TextView) findViewById(R.id.tv_his_tip);
		ballNames = new LinkedList<BallNameEntity>();
		adapter = new BallNameAdapter(this, ballNames);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ballname);
		initViews();
		showHistory();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Gives the same result as btBack, but only on the first back press. Returning false
		// leaves every key event unconsumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent(this, BallPracSearchActivity.class);
			intent.putExtra("ball", "");
			setResult(3, intent);
			finish();
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// As on the other screens, closes when the application reports that it is exiting.
		if (app.isExiting()) {
			finish();
		}
	}

}
