/*
 * Customer service screen: it shows its layout, passes back presses to the parent activity,
 * finishes when the app is exiting, and on tel lists the hotline numbers in a dialog whose choice
 * goes to PhoneDialogListener.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * 客服中心：客服热线
 */
public class MainCustomerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_main_customer);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键交给外层的 MainNowActivity（退出提示）
		if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 客服热线列表，选中后确认拨号
	 */
	public void tel(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		// Items come from the phone_nums array, and the listener receives the index of the chosen
		// item.
		builder.setItems(R.array.phone_nums, new PhoneDialogListener(this));
		builder.create();
		builder.show();
	}
}
