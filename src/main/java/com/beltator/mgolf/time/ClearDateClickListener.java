/*
 * Returns an empty date string to the caller under result code 10 when clicked, then closes the
 * dialog.
 */
package com.beltator.mgolf.time;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.beltator.mgolf.usercenter.UpdateMyInfoActivity;

class ClearDateClickListener implements OnClickListener {
	final MyDateDialog dialog;

	ClearDateClickListener(MyDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(dialog, UpdateMyInfoActivity.class);
		// The value under key date is empty, and it uses the same result code 10 as the confirm
		// path.
		intent.putExtra("date", "");
		dialog.setResult(10, intent);

		dialog.finish();
	}
}
