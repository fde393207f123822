/*
 * Opens the group purchase list screen for the tapped pack, passing its ball id as a string and
 * its title.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.ball.GPListActivity;
import com.beltator.mgolf.entity.ball.PackEntity;

class GroupPurchaseItemClickListener implements AdapterView.OnItemClickListener {
	
	final GroupPurchaseActivity activity;
	
	GroupPurchaseItemClickListener(GroupPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 跳转到团购信息列表
		PackEntity info = activity.packAdapter.getPack(position - 1);
		// The pack was looked up at position - 1, so list row 1 maps to pack index 0.
		Intent intent = new Intent(activity, GPListActivity.class);
		// The numeric ball id is passed as its decimal string, e.g. 12 becomes "12".
		intent.putExtra("ballid", new StringBuilder(String.valueOf(info.getBallid())).toString());
		intent.putExtra("title", info.getTitle());
		activity.startActivity(intent);
	}
}
