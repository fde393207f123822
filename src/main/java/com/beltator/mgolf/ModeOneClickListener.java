/*
 * Switches the ball list to sort mode 1 by storing the mode on the activity and then asking the
 * activity to apply it.
 */
package com.beltator.mgolf;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {

		final BallListAcitivity activity;

		ModeOneClickListener(BallListAcitivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.sortMode = 1;
			activity.onSortTabClick(activity.sortMode);
		}
	}
