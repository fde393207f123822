/*
 * Opens OrderBallDetailActivity for the tapped row of ChildOrderGoodsList, passing type
 * "preferbuy" and that row's FgorGoodsListEntity as extras.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.FgorGoodsListEntity;

class ChildOrderGoodsListItemClickListener implements AdapterView.OnItemClickListener {

	final ChildOrderGoodsList list;

	ChildOrderGoodsListItemClickListener(ChildOrderGoodsList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is passed straight to getGoods as the goods index.
		FgorGoodsListEntity entity = list.adapter.getGoods(position);
		Intent intent = new Intent(list, OrderBallDetailActivity.class);
		intent.putExtra("type", "preferbuy");
		intent.putExtra("fgorGoodsListEntity", entity);
		list.startActivity(intent);
	}
}
