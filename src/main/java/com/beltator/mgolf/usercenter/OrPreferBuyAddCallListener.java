/*
 * Handles a pick from a phone-number list for OrPreferBuyAddActivity. The clicked index selects an
 * entry from the phone_nums string array, and a confirmation dialog then offers to dial it or
 * cancel.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class OrPreferBuyAddCallListener implements DialogInterface.OnClickListener {
	final OrPreferBuyAddActivity activity;

	OrPreferBuyAddCallListener(OrPreferBuyAddActivity paramOrPreferBuyAddActivity){
		activity = paramOrPreferBuyAddActivity; 
	}
	public void onClick(DialogInterface paramDialogInterface,final int paramInt) {
		// paramInt is used directly as an index, so it must fall within phone_nums.
		String str = activity.getResources().getStringArray(R.array.phone_nums)[paramInt];
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		localBuilder.setMessage(str);
		localBuilder.create();
		localBuilder.setPositiveButton("拨号", new OrPreferBuyAddCallConfirmListener(this,str)).setNegativeButton("取消", new OrPreferBuyAddCallCancelListener(this)).show();
	}
}
