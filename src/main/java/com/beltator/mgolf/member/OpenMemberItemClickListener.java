/*
 * Item click handler on the member-level list that opens the order screen OrOpenMemberAddActivity
 * for the tapped level, forwarding the origin and, when needed, the practice "rgid".
 */
package com.beltator.mgolf.member;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.member.VipLevelEntity;
import com.beltator.mgolf.practice.PracInfoActivity;

class OpenMemberItemClickListener implements AdapterView.OnItemClickListener{

	final OpenMemberActivity activity;

	OpenMemberItemClickListener(OpenMemberActivity openMemberActivity) {
		activity = openMemberActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//开通会员要切换到订单生成页面
		Intent intent = new Intent(activity,OrOpenMemberAddActivity.class);
		// Only an origin of exactly "PracInfoActivity" adds "rgid"; an origin of
		// "UserCenterActivity" adds none.
		if(PracInfoActivity.class.getSimpleName().equals(activity.from)){
			//从PracInfoActivity进入时带上rgid
			intent.putExtra("rgid", activity.rgid);
		}
		// position indexes levels directly, so the list must show levels in the same order as
		// activity.levels.
		intent.putExtra("vipLevelEntity", (VipLevelEntity)activity.levels.get(position));
		intent.putExtra("from", activity.from);
		activity.startActivity(intent);
	}

}
