/*
 * Caches a usable-voucher row's four text views; useText gets the per-row click listener.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class VoucherCanUseViewHolder {

	final VoucherCanUseAdapter adapter;

	TextView moneyText;
	TextView endTimeText;
	TextView snText;
	TextView useText;

	VoucherCanUseViewHolder(VoucherCanUseAdapter adapter) {
		this.adapter = adapter;
	}
}
