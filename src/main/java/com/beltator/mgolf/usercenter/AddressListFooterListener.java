package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.f;

/**
 * Shows a toast when the list is pulled past its bottom.
 */
class AddressListFooterListener implements f {
	final AddressListActivity activity;

	AddressListFooterListener(AddressListActivity paramAddressListActivity){
		activity = paramAddressListActivity; 
	}
	@Override
	public void a() {
		Toast.makeText(activity, "已拉倒底部", 0).show();
	}
}
