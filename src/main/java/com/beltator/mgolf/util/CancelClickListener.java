/*
 * Dialog click listener that does nothing, whatever the dialog or button.
 */
package com.beltator.mgolf.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
