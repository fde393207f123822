/*
 * Lists the sign-up options of an event being published, one row per option with its name and a
 * check box. The constructor marks every option unchecked in the static checkedStates map. getView
 * sets each box from that map by position, so the map, not the recycled row views, is where the
 * checked state lives.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventSend2DataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布活动的报名选项列表，每行一个复选框，勾选状态按位置记录
 */
public class CheckStateHolder extends BaseAdapter {
	private ArrayList<EventSend2DataEntity> items;
	private LayoutInflater inflater;
	/**
	 * Static, so every new adapter replaces the map the publish screen reads.
	 */
	public static Map<Integer, Boolean> checkedStates;

	public CheckStateHolder(Context context, ArrayList<EventSend2DataEntity> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		// Keys run from 0 to size-1, matching the positions getView is asked for. An empty option
		// list leaves the map empty.
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, false);
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_event_send2, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).name);
		// Unboxing the stored Boolean relies on the constructor having put an entry for every
		// position.
		holder.checkBox.setChecked(checkedStates.get(position));
		return convertView;
	}
}
