/*
 * Dialog button listener for OrPreferBuyAddActivity whose click just dismisses the dialog that
 * raised it.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class OrPreferBuyAddDismissListener implements DialogInterface.OnClickListener {
	final OrPreferBuyAddActivity activity;

	OrPreferBuyAddDismissListener(OrPreferBuyAddActivity paramOrPreferBuyAddActivity){
		activity = paramOrPreferBuyAddActivity; 
	}
	public void onClick(DialogInterface paramDialogInterface,int paramInt) {
		paramDialogInterface.dismiss();
	}
}
