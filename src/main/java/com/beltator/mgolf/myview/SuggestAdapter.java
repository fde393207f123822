package com.beltator.mgolf.myview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.ArrayList;

/**
 * Suggestions from the search history (preferences "search_history", one comma-joined string,
 * newest first), filtered by the typed text and cut to max rows. A row's fill button carries its
 * SearchSuggestion as tag and reports to the given listener.
 */
public class SuggestAdapter extends BaseAdapter {
	private Context context;
	private int max;
	private View.OnClickListener fillListener;
	private ArrayList<String> history = new ArrayList<String>();
	private ArrayList<SearchSuggestion> suggestions = new ArrayList<SearchSuggestion>();
	private String filter = "";

	public SuggestAdapter(Context context, int max, View.OnClickListener fillListener) {
		this.context = context;
		this.max = max;
		this.fillListener = fillListener;
		refresh();
	}

	/**
	 * Reads the history again and applies the last filter.
	 */
	public void refresh() {
		history.clear();
		String saved = context.getSharedPreferences("search_history", Activity.MODE_PRIVATE)
				.getString("search_history", "");
		// An empty history gives [""], and split keeps leading or doubled empty parts, so empty
		// keywords are skipped here.
		for (String keyword : saved.split(",")) {
			if (keyword.length() > 0) {
				history.add(keyword);
			}
		}
		// The last filter is reapplied so that a refresh keeps the rows the user was looking at.
		applyFilter(filter);
	}

	/**
	 * Keeps the keywords that contain the text; returns true when none is left.
	 */
	public boolean applyFilter(CharSequence text) {
		// Trimmed so that surrounding spaces do not hide matches. An empty filter matches every
		// keyword, which gives the newest max keywords.
		filter = text.toString().trim();
		suggestions.clear();
		// Stops at max suggestions; with max 0 or less the list is always empty.
		for (int i = 0; i < history.size() && suggestions.size() < max; i++) {
			if (history.get(i).contains(filter)) {
				suggestions.add(new SearchSuggestion(history.get(i)));
			}
		}
		notifyDataSetChanged();
		return suggestions.isEmpty();
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_search_suggest, null);
		}
		SearchSuggestion suggestion = suggestions.get(position);
		((TextView) convertView.findViewById(R.id.tv_keyword)).setText(suggestion.getKeyword());
		View fillButton = convertView.findViewById(R.id.tv_fill);
		// Tag and listener are set on every bind, because a recycled row still carries its
		// previous suggestion.
		fillButton.setTag(suggestion);
		fillButton.setOnClickListener(fillListener);
		return convertView;
	}
}
