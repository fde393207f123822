/*
 * Button handler for the order-number error dialog built by OrOpenMemberAddHandler; a click only
 * dismisses that dialog and leaves the handler reference untouched.
 */
package com.beltator.mgolf.member;

import android.content.DialogInterface;

class OrOpenMemberAddErrorDismissListener implements DialogInterface.OnClickListener{

	final OrOpenMemberAddHandler parentHandler;

	OrOpenMemberAddErrorDismissListener(OrOpenMemberAddHandler orOpenMemberAddHandler) {
		parentHandler = orOpenMemberAddHandler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
