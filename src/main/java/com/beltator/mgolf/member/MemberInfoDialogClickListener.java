/*
 * Positive-button handler for the member-info dialog that opens OpenMemberActivity with "from" set
 * to "UserCenterActivity", reaching the activity through the callback that built the dialog; the
 * button index is ignored.
 */
package com.beltator.mgolf.member;

import android.content.DialogInterface;
import android.content.Intent;

import com.beltator.mgolf.usercenter.UserCenterActivity;

class MemberInfoDialogClickListener implements DialogInterface.OnClickListener{

	final MemberInfoCallback callback;

	MemberInfoDialogClickListener(MemberInfoCallback memberInfoCallback) {
		callback = memberInfoCallback;
	}
	
	public void onClick(DialogInterface dialogface, int i){
		Intent intent = new Intent(callback.activity,OpenMemberActivity.class);
		intent.putExtra("from", UserCenterActivity.class.getSimpleName());
		callback.activity.startActivity(intent);
	}
}
