/*
 * Collects a voucher number in a dialog-styled activity and returns it as the activity result with
 * code 8; cancel, back or an app exit close it without setting a result.
 */
package com.beltator.mgolf.myview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.usercenter.VouchersListActivity;
import com.beltator.mgolf.util.StringUtils;

public class VoucherAddDialog extends Activity{
	
	EditText snEdit;

	private void bindViews() {
		snEdit = (EditText) findViewById(R.id.edsn);
		
	}
	
	/**
	 * An empty entry leaves the dialog open and sets no result. Otherwise the text, untrimmed,
	 * goes back under "sn" to the activity that started this one for a result, since setResult
	 * does not use the intent's target class.
	 */
	public void addOk(View view){
		String sn = this.snEdit.getText().toString();
		if(!StringUtils.isEmpty(sn)){
			Intent intent = new Intent(this, VouchersListActivity.class);
			intent.putExtra("sn", sn);
			this.setResult(8, intent);
			finish();
		}
	}
	public void cancle(View view)
	{
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_voucher_dialog);
		bindViews();
	}

	// 退出弹出页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes, and the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
}
