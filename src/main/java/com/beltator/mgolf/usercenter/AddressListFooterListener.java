/*
 * Shows a short toast saying the bottom has been reached each time the pull-to-refresh list
 * reports its last item as visible; it loads nothing more.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class AddressListFooterListener implements OnLastItemVisibleListener {
	final AddressListActivity activity;

	AddressListFooterListener(AddressListActivity paramAddressListActivity){
		activity = paramAddressListActivity; 
	}
	@Override
	public void onLastItemVisible() {
		Toast.makeText(activity, "已拉倒底部", Toast.LENGTH_SHORT).show();
	}
}
