/*
 * Opens the order detail screen for a tapped practice order. The entity at the tapped position
 * comes from the owner's adapter.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.FgOrPackBallListEntity;

/**
 * 练习点击事件
 */
class PracticeItemClickListener implements AdapterView.OnItemClickListener {

	final ChildOrderPactice owner;

	PracticeItemClickListener(ChildOrderPactice owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		FgOrPackBallListEntity entity = owner.adapter.getBallAt(position);
		Intent intent = new Intent(owner, OrderBallDetailActivity.class);
		// A different extra key and the type "practice" are used here, whereas the ball listener
		// sends "orBallListEntity" and "ball".
		intent.putExtra("fgOrPackBallListEntity", entity);
		intent.putExtra("type", "practice");
		owner.startActivity(intent);
	}

}
