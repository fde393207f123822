/*
 * Confirm button handler for the payment-success dialog shown by PayTask. It opens the member
 * center with FLAG_ACTIVITY_CLEAR_TOP and finishes the paying activity.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;
import android.content.Intent;

import com.beltator.mgolf.member.MemberCenterActivity;

class MemberCenterClickListener implements DialogInterface.OnClickListener {
	final PayTask parent;

	MemberCenterClickListener(PayTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		/*
		 * 清空activity，切换到会员中心
		 */
		Intent intent= new Intent(parent.activity,
				MemberCenterActivity.class);
		intent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						);
		parent.activity.startActivity(intent);
		// Finishing means the buy screen is not returned to after a completed payment.
		parent.activity.finish();
	}

}
