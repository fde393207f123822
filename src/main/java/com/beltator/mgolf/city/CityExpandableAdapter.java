/*
 * Presents city names as an expandable list grouped by initial letter. The constructor feeds every
 * name into a LetterIndexer, then sorts the group keys and each group with PinyinComparator. All
 * later lookups go through that index by position, so group n is the n-th sorted key. The data is
 * not changed after construction, so positions can serve as stable ids.
 */
package com.beltator.mgolf.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表展开适配器
 */
public class CityExpandableAdapter extends BaseExpandableListAdapter {
	private LetterIndexer indexer = new LetterIndexer();
	private PinyinComparator comparator = new PinyinComparator();
	private Context context;
	private LayoutInflater inflater;

	private List<String> cityNames;

	public CityExpandableAdapter(Context context, List<String> nameList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, giving zero groups.
		this.cityNames = nameList == null?new ArrayList<String>():nameList;
		long t1 = System.currentTimeMillis();
		sortGroups();
	}

	private void sortGroups() {
		for (String name : this.cityNames) {
			indexer.getLetterIndex().add(name);
		}
		// Key order decides group order. '#' compares with letters by code point (35 against 65
		// for A), so the '#' group comes before A.
		indexer.getLetterIndex().sortKeys(comparator);
		int n = indexer.getLetterIndex().size();
		// Each group is sorted separately. Sorting keys does not move group contents, because
		// groups are looked up by key.
		for (int ii = 0; ii < n; ++ii) {
			Collections.sort(indexer.getLetterIndex().groupAt(ii), comparator);
		}
	}

	public LetterIndexer getIndexer() {
		return indexer;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes past the group or item count throw from List.get.
		return indexer.getLetterIndex().itemAt(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.adapter_chat, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.name);
		textView.setText(
				indexer.getLetterIndex().itemAt(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return indexer.getLetterIndex().groupAt(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return indexer.getLetterIndex().groupAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return indexer.getLetterIndex().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_group_item, null);
			// A clickable header consumes its own taps, so the list does not collapse the group
			// when the header is tapped.
			convertView.setClickable(true);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.name);
		textView.setText(
				indexer.getInitial(indexer.getLetterIndex().itemAt(groupPosition, 0)));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which stay valid because the index is fixed after construction.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
