package com.beltator.mgolf.redpack;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.RedPackAdapter;

/**
 * 我的红包列表。The code names no request that lists a user's red packets, so the list starts
 * empty; a row's status opens the share dialog (RedPackClickListener).
 */
public class RedPackListActivity extends Activity {

	private ListView listView;
	private RedPackAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_redpack_list);
		listView = (ListView) findViewById(R.id.lv);
		adapter = new RedPackAdapter(this, null);
		listView.setAdapter(adapter);
	}

	public void btBack(View view) {
		finish();
	}
}
