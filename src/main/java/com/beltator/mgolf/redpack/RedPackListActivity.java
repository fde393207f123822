package com.beltator.mgolf.redpack;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.RedPackAdapter;
import com.beltator.mgolf.address.UserApi;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 我的红包列表。The signed-in user's red packets load from the server each time the screen shows;
 * a row's status opens the share dialog (RedPackClickListener).
 */
public class RedPackListActivity extends Activity {

	private ListView listView;
	RedPackAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_redpack_list);
		listView = (ListView) findViewById(R.id.lv);
		// The list starts with no entities and fills when the reply reaches RedPackListCallback.
		adapter = new RedPackAdapter(this, null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume fetches again each time the screen returns, so status changes made
		// elsewhere show up.
		loadRedPacks();
	}

	/**
	 * 加载我的红包
	 */
	private void loadRedPacks() {
		FinalHttp fHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "RecommendFriend");
		params.put("a", "redPackList");
		// The list belongs to the signed-in user, so the user id goes with every request.
		params.put("uid", new UserApi(this).getUserId());
		//把终端类型传给服务器，1 表示 android
		params.put("terminal", "1");
		fHttp.post("http://www.service.example/m.php", params, new RedPackListCallback(this));
	}

	public void btBack(View view) {
		finish();
	}
}
