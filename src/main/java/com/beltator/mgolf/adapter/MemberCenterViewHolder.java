/*
 * Caches the four text views of one member row for MemberCenterAdapter; owner is the adapter that
 * created it.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class MemberCenterViewHolder {
	TextView nameView;
	TextView dateView;
	TextView countView;
	TextView playtimeView;
	final MemberCenterAdapter owner;
	MemberCenterViewHolder(MemberCenterAdapter adapter) {
		owner = adapter;
	}
}
