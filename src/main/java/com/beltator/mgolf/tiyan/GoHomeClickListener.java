/*
 * Dialog button listener that starts MainActivity from the callback's activity.
 */
package com.beltator.mgolf.tiyan;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.beltator.mgolf.MainActivity;

class GoHomeClickListener implements OnClickListener {

	final SubmitCallback callback;

	GoHomeClickListener(SubmitCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(callback.activity,MainActivity.class);
		// If MainActivity is already in the task, CLEAR_TOP finishes the activities above it, so
		// the submitted form is not left on the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		callback.activity.startActivity(intent);
	}
}
