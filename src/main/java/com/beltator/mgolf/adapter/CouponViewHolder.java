/*
 * Caches a coupon row's four text views and image view; the adapter field keeps the owning
 * CouponAdapter.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder {

	final CouponAdapter adapter;

	public TextView nameText;
	
	public TextView numText;
	
	public TextView statusText;
	
	public ImageView imageView;
	
	public TextView snText;
	
	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
