/*
 * Shows a list of option strings, one per item_prebuy_option_menu row, with a TextViewHolder tag
 * caching the row's text view. selectedIndex starts at 0 and can be changed through
 * setSelectedIndex.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.ArrayList;

public class PrebuyOptionAdapter extends BaseAdapter {
	ArrayList<String> items;
	int selectedIndex = 0;

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	private Context context;

	public PrebuyOptionAdapter(Context context, ArrayList<String> items) {
		// items is kept as given, so a null list makes getCount throw.
		this.items = items;
		this.context = context;
		this.setSelectedIndex(selectedIndex);
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports the id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder = null;
		if (convertView == null) {
			holder = new TextViewHolder(this);
			convertView = View
					.inflate(context, R.layout.item_prebuy_option_menu, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvitem);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position));
		return convertView;
	}

}
