/*
 * Click listener that starts the transfer by calling TransferConfirmActivity.submitTransfer.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

class TransferConfirmClickListener implements View.OnClickListener {

	TransferConfirmClickListener(TransferConfirmActivity act) {
		this.activity = act;
	}

	final TransferConfirmActivity activity;

	@Override
	public void onClick(View v) {
		activity.submitTransfer();
	}

}
