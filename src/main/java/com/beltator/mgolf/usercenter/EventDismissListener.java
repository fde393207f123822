/*
 * Button of EventResultHandler's error alert; it only dismisses the dialog and leaves the order
 * state unchanged.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class EventDismissListener implements DialogInterface.OnClickListener {
	final EventResultHandler owner;
	
	EventDismissListener(EventResultHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
