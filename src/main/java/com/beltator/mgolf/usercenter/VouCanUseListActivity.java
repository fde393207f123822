/*
 * Lists the vouchers that can be applied and lets the user add one by serial number. onCreate
 * reads the "type" extra, builds the views and requests list type 0 on a background thread;
 * refreshList binds the vouchers field to a VoucherCanUseAdapter. Adding goes through
 * VoucherAddDialog: a result code 8 carrying an "sn" extra triggers addVoucher, which posts the
 * serial on its own thread and handler. A back press returns result code 7 to the caller.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.VoucherCanUseAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.VouchersListEntity;
import com.beltator.mgolf.myview.VoucherAddDialog;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VouCanUseListActivity extends SwipeBackActivity {
	
	private ListView listView;//代金券列表
	/**
	 * Read from the "type" intent extra (null if absent) and used only to construct the adapter.
	 */
	private String voucherType;
	Dialog loadingDialog;//加载框
	private LinearLayout emptyLayout;
	/**
	 * Not assigned anywhere in this class; refreshList displays whatever list has been stored
	 * here.
	 */
	protected LinkedList<VouchersListEntity> vouchers;
	VoucherCanUseAdapter adapter;
	
	/**
	 * 加载代金券列表.
	 * 
	 * @param type
	 */
	void loadVouchers(int type) {
		//处理加载
		VouCanUseListLoadHandler loadHandler=new VouCanUseListLoadHandler(this);
		// Shown before the thread starts. The request sends the type as decimal text, so 0 becomes
		// "0", along with uid and terminal "1".
		loadingDialog.show();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String  userId=new UserApi(this).getUserId();
		params.add(new BasicNameValuePair("m", "Vouchers"));
		params.add(new BasicNameValuePair("a", "vouchersList"));
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("type", type+""));
		params.add(new BasicNameValuePair("terminal", "1"));
		new VouCanUseListLoadThread(this,params,loadHandler).start();
	}
	
	private void readIntentType() {
		Intent intent = this.getIntent();
		voucherType = intent.getStringExtra("type");
	}

	
	/**
	 * 初始化变量、控件.
	 */
	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		// The layout with id main starts hidden, and nothing in this class makes it visible.
		emptyLayout = (LinearLayout)findViewById(R.id.main);
		emptyLayout.setVisibility(View.GONE);
		listView=(ListView)findViewById(R.id.lv);
	}
	
	/**
	 * 绑定事件.
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(new VoucherSelectListener(this));
	}
	
	public void addVoucher(String sn) {
		//处理加载
		VouCanUseListActionHandler actionHandler=new VouCanUseListActionHandler(this);
		loadingDialog.show();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String  userId=new UserApi(this).getUserId();
		params.add(new BasicNameValuePair("m", "Vouchers"));
		params.add(new BasicNameValuePair("a", "vouchersAdd"));
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("sn", sn));
		params.add(new BasicNameValuePair("terminal", "1"));
		// The serial goes to the vouchersAdd action, and VouCanUseListActionHandler receives the
		// reply.
		new VouCanUseListActionThread(this,params,actionHandler).start();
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
		
		// Only a non-empty list updates the view; a null or empty list leaves the current list on
		// screen. The adapter is created once, with voucherType, then reused and handed the
		// current list each time.
		if( vouchers != null && vouchers.size()>0 ){
			if(adapter == null){
				adapter = new VoucherCanUseAdapter(voucherType,this, vouchers);
			}			
			listView.setAdapter(adapter);
			// 通知Adapter更新数据
			adapter.setVouchers(vouchers);
			
			//如果没有可用的,则提示
			if(vouchers.size()<=0){
				ToastUtil.show(this, "您还没有相关代金卷");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(null == data){
			return;
		}
		
		// Switches on resultCode, not requestCode, so the dialog must return 8 and a non-empty
		// "sn" for a voucher to be added.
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
		readIntentType();
		initViews();
		bindListeners();
		//可用代金券列表
		loadVouchers(0);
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
