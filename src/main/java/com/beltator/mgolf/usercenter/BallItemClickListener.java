/*
 * Opens the order detail screen for a tapped ball order. The entity at the tapped position is
 * taken from the owner's adapter and passed on in an Intent.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.OrBallListEntity;

/**
 * 打球订单点击事件
 */
class BallItemClickListener implements AdapterView.OnItemClickListener {

	final ChildOrderListBall owner;

	BallItemClickListener(ChildOrderListBall owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		OrBallListEntity entity = owner.adapter.getBallAt(position);
		Intent intent = new Intent(owner, OrderBallDetailActivity.class);
		// The detail screen receives the entity under this key, together with the type "ball". The
		// practice listener uses its own key and "practice".
		intent.putExtra("orBallListEntity", entity);
		intent.putExtra("type", "ball");
		owner.startActivity(intent);
	}

}
