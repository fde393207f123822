/*
 * Switches the ball list to sort mode 2 by storing the mode on the activity and then asking the
 * activity to apply it.
 */
package com.beltator.mgolf;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {

		final BallListAcitivity activity;

		ModeTwoClickListener(BallListAcitivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.sortMode = 2;
			activity.onSortTabClick(activity.sortMode);
		}

	}
