package com.beltator.mgolf;

import com.handmark.pulltorefresh.library.f;

//加载更多监听
class GroupPurchaseLoadMoreListener implements f {
	
	final GroupPurchaseActivity activity;
	
	GroupPurchaseLoadMoreListener(GroupPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {

	}
}
