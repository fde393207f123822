/*
 * Saves the auto-login checkbox state into the login preferences each time the attached view is
 * clicked.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

class SetUpToggleListener implements View.OnClickListener {

	SetUpToggleListener(SetUpActivity act) {
		this.activity = act;
	}

	final SetUpActivity activity;

	@Override
	public void onClick(View v) {

		if (activity.autoLoginCheck.isChecked() == true) {
			activity.loginPrefs.setAutoLogin(true);
		} else {
			activity.loginPrefs.setAutoLogin(false);
		}
	}
}
