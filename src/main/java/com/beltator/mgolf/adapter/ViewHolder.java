package com.beltator.mgolf.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the views for one option row of CheckStateHolder.
 */
public class ViewHolder {
	/**
	 * Set once when a row is inflated; the row keeps the holder in its tag.
	 */
	public TextView nameView;
	public CheckBox checkBox;
}
