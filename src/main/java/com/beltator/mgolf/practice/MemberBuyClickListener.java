/*
 * Sends every click on its view to the purchase activity's submitOrder, whichever view was
 * clicked.
 */
package com.beltator.mgolf.practice;

import android.view.View;

class MemberBuyClickListener implements View.OnClickListener {

	final PracMemberToBuyActivity activity;

	MemberBuyClickListener(PracMemberToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.submitOrder();
	}

}
