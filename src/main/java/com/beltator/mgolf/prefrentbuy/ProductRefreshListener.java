package com.beltator.mgolf.prefrentbuy;

import com.beltator.mgolf.refresh.PullRefreshListener;
import com.beltator.mgolf.refresh.PullToRefreshLayout;

class ProductRefreshListener implements PullRefreshListener{

	final ProductListFragment fragment;

	ProductRefreshListener(final ProductListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout view) {
		fragment.refreshing = true;
		// A refresh always goes back to the first page.
		fragment.currentPage = 1;
		fragment.loadPage(fragment.currentPage);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout view) {
		fragment.refreshing = false;
		// currentPage goes one past totalPages; a further pull then asks for a page past the end,
		// and loadPage answers that with the no-more-data toast.
		if (fragment.currentPage <= fragment.totalPages) {
			fragment.currentPage++;
		}
		fragment.loadPage(fragment.currentPage);
	}

}
