/*
 * Second step of publishing an event. It shows a multiple-choice list of sign-up fields and then
 * posts the whole event. onCreate shows a loading dialog and posts a request for the extra option
 * keys, with EventSend2LoadCallback handling the reply. populateList places three fixed entries
 * with negative ids ahead of extraItems and installs the CheckStateHolder adapter. sendFinish
 * reads the step-one values from the launching intent, builds a comma list of checked option ids
 * and posts the publish request, with the reply going to EventSend2SubmitCallback.
 */
package com.beltator.mgolf.event;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.adapter.CheckStateHolder;
import com.beltator.mgolf.entity.event.EventSend2DataEntity;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 发布活动第二步页面
 */
public class EventSendActivity2 extends SwipeBackActivity {

	private CheckStateHolder adapter;// List适配器
	private ArrayList<EventSend2DataEntity> items;
	private ListView listView;// listView
	/**
	 * Server-supplied options appended after the three fixed entries; it is protected and is read
	 * only when populateList runs.
	 */
	protected ArrayList<EventSend2DataEntity> extraItems;// 选项列表
	/**
	 * Created in loadOptions and shown again by sendFinish, so loadOptions must have run before
	 * the finish button can be used.
	 */
	Dialog loadingDialog;

	/**
	 * item 事件
	 */
	private void bindItemClick() {
		listView.setOnItemClickListener(new EventSend2ItemClickListener(this));
	}

	/**
	 * 初始化list 列表
	 */
	private void initListView() {
		listView = (ListView) findViewById(R.id.listView1);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	/**
	 * 加载参加活动信息列表
	 */
	private void loadOptions() {
		loadingDialog = new Dialog(EventSendActivity2.this,
				R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		FinalHttp client = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m",
				"EventPublish");
		params.put("a",
				"getOptionsKeys");
		params.put("terminal", "1");
		client.post("http://www.events-demo.example/m.php",
				params, new EventSend2LoadCallback(
						EventSendActivity2.this));
	}

	public void btBack(View view) {
		finish();
	}

	/**
	 * 初始化活动信息内容填充
	 */
	protected void populateList(){//初始化checkbox
		// The list is rebuilt from scratch each call. Positions 0 to 2 are always the fixed name,
		// gender and contact entries, so server options start at position 3.
		items = new ArrayList<EventSend2DataEntity>();
		EventSend2DataEntity entity1 = new EventSend2DataEntity();
		entity1.id = "-1";
		entity1.name = "姓名";
		items.add(entity1);
		EventSend2DataEntity entity2 = new EventSend2DataEntity();
		entity2.id = "-2";
		entity2.name = "性别";
		items.add(entity2);
		EventSend2DataEntity entity3 = new EventSend2DataEntity();
		entity3.id = "-3";
		entity3.name = "联系方式";
		items.add(entity3);
		if(extraItems != null){
			// When extraItems is null, only the three fixed entries are shown.
			items.addAll(items.size(), extraItems);
		}
		adapter = new CheckStateHolder(this,items);
		// listView is assigned in initListView, so this method must run after onCreate has called
		// it.
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event_send2);
		// This map is created here, while sendFinish reads the static checkedStates of
		// CheckStateHolder.
		checkedStates = new HashMap<Integer,Boolean>();
		loadOptions();// 添加
		initListView();// 添加view
		bindItemClick();

	}
	public Map<Integer, Boolean> checkedStates;
	
	
	@Override
	protected void onResume() {
		super.onResume();

    	if ( ((MgApplication)getApplication()).isExiting() ) {
    		finish();
    	}
	}

	/**
	 * 完成
	 */
	public void sendFinish(View view) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The dialog is shown only when the network check passes; otherwise only a toast
			// appears.
			loadingDialog.show();
			Intent intent = getIntent();
			String name = intent.getStringExtra("name");
			String btime = intent.getStringExtra("btime");
			String etime = intent.getStringExtra("etime");
			String address = intent.getStringExtra("address");
			String logo = intent.getStringExtra("logo");// 封面地址
			String number = intent.getStringExtra("number");
			String introduce = intent.getStringExtra("introduce");
			String price = intent.getStringExtra("price");//价格
			StringBuffer sb = new StringBuffer();
			// Positions below 3 are skipped, so the fixed entries never appear in "option". For
			// example, with states {0:true, 3:true, 4:false, 5:true} and ids "7" at 3 and "9" at
			// 5, sb becomes "7,9,".
			for (int i = 0; i < CheckStateHolder.checkedStates.size(); i++) {
				if (i >= 3) {
					if (CheckStateHolder.checkedStates.get(i)) {
						sb.append(items.get(i).id).append(",");
					}
				}

			}
			// 把多余的逗号去掉
			if (sb.length() > 0) {
				// Removes the one trailing comma, turning "7,9," into "7,9".
				int lastDot = sb.lastIndexOf(",");
				sb.deleteCharAt(lastDot);
			}

			// 获取uid
			UserApi userApi = new UserApi(this);
			String uid = userApi.getUserId();
			FinalHttp client = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("m","EventPublish");
			params.put("a","publish");
			params.put("eventname", name);
			params.put("btime", btime);
			params.put("etime", etime);
			params.put("address", address);
			params.put("introduce", introduce);
			params.put("number", number);
			params.put("price", price);
			params.put("uid", uid);
			params.put("logo", logo);
			// When no server option is checked, the "option" parameter is left out entirely
			// instead of being sent empty.
			if(sb.length() > 0)
			params.put("option", sb.toString());
			params.put("terminal", "1");
			client.post("http://www.events-demo.example/m.php",
					params, new EventSend2SubmitCallback(
							EventSendActivity2.this));
		} else {
			// Without a network connection, nothing is posted and the loading dialog stays hidden.
			ToastUtil.show(this, R.string.net_tip);
		}
	}
}
