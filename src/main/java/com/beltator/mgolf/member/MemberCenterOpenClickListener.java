/*
 * Click handler that opens OpenMemberActivity with "from" set to the simple name
 * "UserCenterActivity", so the level screen treats the user center as origin and later forwards no
 * "rgid".
 */
package com.beltator.mgolf.member;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.usercenter.UserCenterActivity;

class MemberCenterOpenClickListener implements View.OnClickListener{

	final MemberCenterActivity activity;

	MemberCenterOpenClickListener(MemberCenterActivity memberCenterActivity) {
		activity = memberCenterActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,OpenMemberActivity.class);
		intent.putExtra("from", UserCenterActivity.class.getSimpleName());
		activity.startActivity(intent);
	}

}
