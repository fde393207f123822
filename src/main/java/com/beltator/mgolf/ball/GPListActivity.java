/*
 * Lists a course's group-buy packages. onCreate reads the "ballid" and "title" extras, builds the
 * views and the dialog in findViews, attaches a PackItemClickListener to the list and then calls
 * loadPacks. loadPacks shows the loading dialog and starts a PackListThread with the request
 * parameters and a PackListHandler bound to this activity. findViews has to run before loadPacks,
 * because loadPacks shows the dialog that findViews creates.
 */
package com.beltator.mgolf.ball;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.PackListAdapter;
import com.beltator.mgolf.entity.ball.PackListEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能描述：球场的团购套餐列表
 */
public class GPListActivity extends SwipeBackActivity {

	PackListAdapter adapter;
	String ballId;
	LinkedList<PackListEntity> packs;
	Dialog loadingDialog;

	private ListView packListView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_gp_list);
		// Read before loadPacks, which sends it as the "ballid" parameter.
		ballId = getIntent().getStringExtra("ballid");

		findViews();
		titleView.setText(getIntent().getStringExtra("title"));
		packListView.setOnItemClickListener(new PackItemClickListener(this));
		loadPacks();
	}

	private void findViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		titleView = (TextView) findViewById(R.id.tvtitle);
		packListView = (ListView) findViewById(R.id.lv_pack);
		adapter = new PackListAdapter(this, packs);
		packListView.setAdapter(adapter);
	}

	/**
	 * 加载球场的套餐
	 */
	private void loadPacks() {
		loadingDialog.show();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "Packages"));
		params.add(new BasicNameValuePair("a", "packList"));
		params.add(new BasicNameValuePair("ballid", ballId));
		params.add(new BasicNameValuePair("terminal", "1"));
		// The request runs on its own thread, so this method returns at once with the dialog still
		// showing.
		new PackListThread(this, params, new PackListHandler(this)).start();
	}

	public void btBack(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the application reports that it is exiting, this screen closes as soon as it comes
		// back to the front.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
}
