package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;

/**
 * Month grid of the calendar: seven columns, one a weekday, sharing the width.
 */
public class CalendarGridView extends GridView {

	public CalendarGridView(Context context) {
		super(context);
		setNumColumns(7);
		// Columns stretch, so the seven weekdays split the full grid width evenly.
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setGravity(Gravity.CENTER);
	}
}
