// Stand-in for Android-PullToRefresh's loading layout: the row shown while pulling and refreshing,
// with the pull label and the last-updated label. Its height follows the pull.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text only: the library's loading row also shows an arrow or spinner image and a progress bar.
 */
public class LoadingLayout extends LinearLayout {
	private final TextView pullLabel;
	private final TextView lastUpdatedLabel;
	private int visibleHeight;

	LoadingLayout(Context context, CharSequence label) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		pullLabel = new TextView(context);
		pullLabel.setTextColor(Color.DKGRAY);
		pullLabel.setText(label);
		addView(pullLabel);
		lastUpdatedLabel = new TextView(context);
		lastUpdatedLabel.setTextColor(Color.GRAY);
		lastUpdatedLabel.setTextSize(12);
		lastUpdatedLabel.setVisibility(GONE);
		addView(lastUpdatedLabel);
	}

	public void setPullLabel(CharSequence label) {
		pullLabel.setText(label);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel.setText(label);
		lastUpdatedLabel.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
	}

	int getVisibleHeight() {
		return visibleHeight;
	}

	void setVisibleHeight(int height) {
		visibleHeight = Math.max(0, height);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getMeasuredWidth(), visibleHeight);
	}
}
