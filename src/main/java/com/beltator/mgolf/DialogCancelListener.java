/*
 * Negative-button handler that does nothing itself; AlertDialog dismisses after a button click, so
 * the tap just closes the dialog.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

//对话框取消事件
class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final BallToBuyPhoneListener toBuyPhoneListener;
	
	DialogCancelListener(BallToBuyPhoneListener toBuyPhoneListener) {
		this.toBuyPhoneListener = toBuyPhoneListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}
