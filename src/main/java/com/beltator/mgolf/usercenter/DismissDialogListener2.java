/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener{

	DismissDialogListener2(OrEventAddActivity a){
		activity=a;
	}
	final OrEventAddActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
         dialog.dismiss();
	}
}
