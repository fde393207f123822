/*
 * Shows the user's vouchers under two tabs and adds new vouchers by serial number. loadVouchers
 * fetches one list type on a background thread. fetchedVouchers, which is not assigned in this
 * class, holds the fetched result, and refreshList copies it into displayedVouchers, the list the
 * adapter shows. tabIndex and selectedType both start at 0, so the type-0 list is loaded and the
 * first tab is highlighted at start. Adding works as in VouCanUseListActivity: VoucherAddDialog
 * returns result code 8 with "sn", and addVoucher posts it.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.VoucherListAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.VouchersListEntity;
import com.beltator.mgolf.myview.VoucherAddDialog;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 代金券列表.
 * 
 */
public class VouchersListActivity extends SwipeBackActivity {


	private ListView listView;//代金券列表
	private TextView tabOneText, tabTwoText;
	LinearLayout tabOne, tabTwo;
	/**
	 * displayedVouchers is the one list object handed to the adapter; refreshList clears and
	 * refills it rather than replacing it.
	 */
	protected LinkedList<VouchersListEntity> displayedVouchers, fetchedVouchers;
	private VoucherListAdapter adapter;
	Dialog loadingDialog;//加载框
	/**
	 * tabIndex chooses the highlighted tab, and selectedType is the list type sent to the server.
	 */
	int tabIndex = 0, selectedType = 0;
	
	/**
	 * 加载代金券列表.
	 * 
	 * @param type
	 */
	void loadVouchers(int type) {
		//处理加载
		VouchersListLoadHandler loadHandler=new VouchersListLoadHandler(this);
		// loadingDialog is created in initList, so initList must run before this method.
		loadingDialog.show();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String  userId=new UserApi(this).getUserId();
		params.add(new BasicNameValuePair("m", "Vouchers"));
		params.add(new BasicNameValuePair("a", "vouchersList"));
		params.add(new BasicNameValuePair("uid", userId));
		// The type is sent as decimal text, so 0 becomes "0".
		params.add(new BasicNameValuePair("type", type+""));
		params.add(new BasicNameValuePair("terminal", "1"));
		new VouchersListLoadThread(this,params,loadHandler).start();
	}
	
	/**
	 * 初始化变量、控件.
	 */
	private void initViews(){
		tabOne = (LinearLayout)findViewById(R.id.one);
		tabTwo = (LinearLayout)findViewById(R.id.two);
		tabOneText = (TextView)findViewById(R.id.tv1);
		tabTwoText = (TextView)findViewById(R.id.tv2);
	}
	
	/**
	 * 初始化列表.
	 */
	private void initList(){
		displayedVouchers = new LinkedList<VouchersListEntity>();
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView=(ListView)findViewById(R.id.lv);
	}
	
	/**
	 * 绑定事件.
	 */
	private void bindListeners(){
		listView.setOnItemClickListener(new VouchersListItemClickListener(this));
		tabOne.setOnClickListener(new VouchersAllTabClickListener(this));
		tabTwo.setOnClickListener(new VouchersUsedTabClickListener(this));
	}
	/**
	 * 选中某tab的时候,别的tab不被选中
	 * @param tabIndex
	 */
	public void selectTab(int tabIndex) {
		// 0 turns the first tab's text green and the second gray, 1 does the reverse, and any
		// other value leaves both colours unchanged.
		switch (tabIndex) {
		case 0:
			tabOneText.setTextColor(this.getResources().getColor(R.color.txt_green));
			tabTwoText.setTextColor(this.getResources().getColor(R.color.txt_gray));
			
			break;
		case 1:
			tabOneText.setTextColor(this.getResources().getColor(R.color.txt_gray));
			tabTwoText.setTextColor(this.getResources().getColor(R.color.txt_green));
			
			break;
		
		}
	}
	public void addVoucher(String sn) {
		//处理加载
		VouchersListActionHandler actionHandler=new VouchersListActionHandler(this);
		loadingDialog.show();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String  userId=new UserApi(this).getUserId();
		params.add(new BasicNameValuePair("m", "Vouchers"));
		params.add(new BasicNameValuePair("a", "vouchersAdd"));
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("sn", sn));
		params.add(new BasicNameValuePair("terminal", "1"));
		new VouchersListActionThread(this,params,actionHandler).start();
	}
	
	/**
	 * 返回事件
	 * @param view
	 */
	public void btBack(View view){
		finish();
	}
	
	/**
	 * 显示代金券列表.
	 */
	protected void refreshList(){
		
		// With a non-empty result, the fetched items are copied into displayedVouchers; for
		// example, 3 fetched gives 3 shown. The adapter is built once and rebound. With a null or
		// empty result, the else branch clears the list and binds a fresh adapter, so old entries
		// disappear.
		if( fetchedVouchers != null && fetchedVouchers.size()>0 ){
			if(displayedVouchers != null || displayedVouchers.size()>0){
				displayedVouchers.clear();
			}			
			displayedVouchers.addAll(fetchedVouchers);
			if(adapter == null){
				adapter = new VoucherListAdapter(this, displayedVouchers);
			}			
			listView.setAdapter(adapter);
			// 通知Adapter更新数据
			adapter.setVouchers(displayedVouchers);
			
			//如果没有可用的,则提示
			if(displayedVouchers.size()<=0){
				ToastUtil.show(this, "您还没有相关代金券");
			}
		} else{
			if(displayedVouchers != null || displayedVouchers.size()>0){
				displayedVouchers.clear();
			}			
			adapter = new VoucherListAdapter(this, displayedVouchers);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(null == data){
			return;
		}
		
		// Matches on resultCode: the add dialog must return 8 and a non-empty "sn".
		switch (resultCode) {
		case 8:
			String result = data.getStringExtra("sn");
			if (!StringUtils.isEmpty(result)) {
				addVoucher(result);
			}
			
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_vouchers_list);
		//网络监测
		if(!NetworkUtil.areNetworksConnected(this)){
			// Only warns; the rest of setup and the load still go ahead.
			ToastUtil.show(this, "网络似乎出问题了，请检查！");
		}
		// Order matters: initList creates loadingDialog and listView, which bindListeners and
		// loadVouchers then use.
		initViews();
		initList();
		bindListeners();
		loadVouchers(selectedType);
		//默认选中第一个tab
		selectTab(tabIndex);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The first back press reports result code 7 to the caller before finishing; held-key
			// repeats are ignored.
			setResult(7,new Intent(this, OrBallUpdateActivity.class));
			finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication ma = (MgApplication) getApplication();
		if (ma.isExiting()) {
			finish();
		}
	}

	
	/**
	 * 添加代金券
	 * @param view
	 */
	public void showVoucherDialog(View view){
		Intent intent = new Intent(this, VoucherAddDialog.class);
		// Request code 8; onActivityResult matches the reply by its result code.
		startActivityForResult(intent, 8);

	}
	

}
