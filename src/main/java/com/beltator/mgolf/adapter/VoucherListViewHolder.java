/*
 * Caches a voucher row's four text views; dateText is bound to the end_time view.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class VoucherListViewHolder {

	final VoucherListAdapter adapter;

	TextView moneyText;
	TextView dateText;
	TextView snText;
	TextView useText;

	VoucherListViewHolder(VoucherListAdapter adapter) {
		this.adapter = adapter;
	}
}
