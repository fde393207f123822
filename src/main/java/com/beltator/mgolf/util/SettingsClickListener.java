/*
 * When a dialog button is clicked, starts the system's wireless settings screen from the context
 * given at construction; the dialog and the button index are ignored.
 */
package com.beltator.mgolf.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
	final Context context;

	SettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
