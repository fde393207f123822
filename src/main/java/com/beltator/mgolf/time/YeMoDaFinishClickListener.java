/*
 * Click listener whose only action is to finish the YeMoDaDialog passed to its constructor.
 */
package com.beltator.mgolf.time;

import android.view.View;
import android.view.View.OnClickListener;

class YeMoDaFinishClickListener implements OnClickListener {

	final YeMoDaDialog dialog;

	YeMoDaFinishClickListener(YeMoDaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.finish();
	}
}
