/*
 * Maps the pressed category button to a product type from 1 to 5 and opens ShopListActivity with
 * that type as the "type" extra.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.R;

class CategoryClickListener implements View.OnClickListener {
	final PreBuyNewOnline2 activity;

	CategoryClickListener(PreBuyNewOnline2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A view id that matches no case leaves protype at 0, and that 0 is still sent.
		int protype = 0;
		switch (v.getId()) {
		case R.id.bt_fushi: // 服饰
			protype = 1;
			break;
		case R.id.bt_peijiang: // 配件
			protype = 2;
			break;
		case R.id.bt_qiupiao: // 球票
			protype = 3;
			break;
		case R.id.bt_qiulv:
			protype = 4;
			break;
		case R.id.bt_libao: // 礼包
			protype = 5;
			break;
		}
		Intent intent = new Intent(activity, ShopListActivity.class);
		intent.putExtra("type", protype);
		activity.startActivity(intent);
	}

}
