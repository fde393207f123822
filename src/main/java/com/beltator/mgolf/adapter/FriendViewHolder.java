/*
 * Caches the name view, check box and remove icon of one friend row; owner is the adapter that
 * created it.
 */
package com.beltator.mgolf.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendViewHolder {
	public TextView nameView;
	public CheckBox checkBox;
	public ImageView imageView;
	final FriendSelectAdapter owner;
	public FriendViewHolder(FriendSelectAdapter adapter) {
		owner = adapter;
	}
}
