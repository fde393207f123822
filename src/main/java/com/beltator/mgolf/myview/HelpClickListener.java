package com.beltator.mgolf.myview;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class HelpClickListener implements View.OnClickListener {

	/**
	 * path is the dialog that starts the pick, so its onActivityResult receives the chosen
	 * contact.
	 */
	final OptRedPackDialog path;

	HelpClickListener(OptRedPackDialog optRedPackDialog) {
		path = optRedPackDialog;
	}

	@Override
	public void onClick(View v) {

		// Picks a contact; onActivityResult (request 0) fills ed_frind with its number.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		path.startActivityForResult(intent, 0);

	}
}
