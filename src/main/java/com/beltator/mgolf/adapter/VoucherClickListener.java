/*
 * Returns the chosen voucher to the screen that opened the list. It sets result code 7 on the
 * adapter's activity, with the voucher's money and sn as snprice and sncode extras, then finishes
 * that activity.
 */
package com.beltator.mgolf.adapter;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.usercenter.VouchersListEntity;
import com.beltator.mgolf.usercenter.OrBallUpdateActivity;
import com.beltator.mgolf.usercenter.OrPracBallAddActivity;

class VoucherClickListener implements View.OnClickListener {

	final VoucherCanUseAdapter adapter;
	
	private VouchersListEntity voucher;

	public VoucherClickListener(VoucherCanUseAdapter adapter, VouchersListEntity voucher) {
		this.adapter = adapter;
		this.voucher = voucher;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// source must be non-null. Any value other than the two matched strings leaves the intent
		// without a target class.
		if(adapter.source.equals("orball")){			
			intent.setClass(adapter.activity, OrBallUpdateActivity.class);
		}else if(adapter.source.equals("orpracticeball")){
			intent.setClass(adapter.activity, OrPracBallAddActivity.class);
		}
		
		String snprice = voucher.getMoney();
		String sncode = voucher.getSn();
		
		intent.putExtra("snprice", snprice);
		intent.putExtra("sncode", sncode);
		adapter.activity.setResult(7, intent);
		adapter.activity.finish();
	}
}
