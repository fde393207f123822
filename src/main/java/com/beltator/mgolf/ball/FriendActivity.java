/*
 * Lets the user pick playing partners from their friend list, add a friend by name and delete
 * friends while editing. onCreate finds the views, wires one listener object to each control and
 * then loads the list. All network work runs on request threads that report to handler objects.
 * Each of these is built with this activity and can reach its package-private fields, such as
 * selectedNames and friendCount.
 */
package com.beltator.mgolf.ball;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.FriendSelectAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.Frind;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能描述：选择打球的球友，可添加和删除球友；选中的姓名交回给打开本界面的订单界面
 */
public class FriendActivity extends SwipeBackActivity {

	/** "gptoorder" from the package order, which reads result code 4; others read 3. */
	String type;
	String userName;
	public ArrayList<String> selectedNames = new ArrayList<String>();
	public int friendCount;
	String eventName;
	ArrayList<Frind> friends;
	FriendSelectAdapter adapter;

	ListView friendsList;
	TextView editButton;
	View okButton;
	EditText nameInput;
	View nameAddLayout;
	View addLayout;
	Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_friend_list);
		type = getIntent().getStringExtra("type");

		// findViews has to run first, because setListeners and loadFriends both use what it sets,
		// including the loading dialog.
		findViews();
		setListeners();
		loadFriends();
	}

	private void findViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		friendsList = (ListView) findViewById(R.id.lv_friend);
		editButton = (TextView) findViewById(R.id.bt_edit);
		okButton = findViewById(R.id.bt_ok);
		nameInput = (EditText) findViewById(R.id.ed_name);
		nameAddLayout = findViewById(R.id.layout_name_add);
		addLayout = findViewById(R.id.layout_add);
	}

	private void setListeners() {
		friendsList.setOnItemClickListener(new FriendItemClickListener(this));
		editButton.setOnClickListener(new FriendEditClickListener(this));
		okButton.setOnClickListener(new FriendConfirmClickListener(this));
		addLayout.setOnClickListener(new FriendSearchOpenListener(this));
		findViewById(R.id.bt_add).setOnClickListener(new FriendSearchCloseListener(this));
	}

	/**
	 * 加载球友列表
	 */
	void loadFriends() {
		loadingDialog.show();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "UserFriends"));
		params.add(new BasicNameValuePair("a", "friendsList"));
		params.add(new BasicNameValuePair("uid", new UserApi(this).getUserId()));
		params.add(new BasicNameValuePair("terminal", "1"));
		new FriendRequestThread(this, params, new FriendListHandler(this)).start();
	}

	/**
	 * 添加输入的球友
	 */
	void addFriend() {
		// The name is trimmed first, so a name made only of spaces counts as empty and shows the
		// toast.
		String name = nameInput.getText().toString().trim();
		if (StringUtils.isEmpty(name)) {
			ToastUtil.show(this, "请输入球友姓名");
			return;
		}
		new FriendRequestThread2(this, name, new FriendHandler(this)).start();
	}

	/**
	 * 删除编辑时移除的球友
	 */
	void saveFriends(ArrayList<Frind> removed) {
		// One delete request is started per removed friend, all at once, so their replies can
		// arrive in any order.
		for (Frind friend : removed) {
			new FriendQueryThread(this, new UserApi(this).getUserId(), friend.getName(),
					new FriendDeleteHandler(this)).start();
		}
		// Each thread already holds its friend's name, so clearing the caller's list right away
		// doesn't affect the requests, and the same removals are not sent twice.
		removed.clear();
	}

	public void btBack(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
}
