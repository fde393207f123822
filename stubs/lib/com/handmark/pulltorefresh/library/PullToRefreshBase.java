// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical layout around a scrolling view.
// Pulling down at its start (or up at its end) opens a loading row (the end one below the view); let
// go past the row's height and it stays open and the OnRefreshListener is asked to refresh, until
// onRefreshComplete closes it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	final LoadingLayout headerLayout;
	final LoadingLayout footerLayout;
	final T mRefreshableView;
	private final int rowHeight;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private boolean beingDragged;
	private float initialY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		rowHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new LoadingLayout(context, "下拉刷新");
		footerLayout = new LoadingLayout(context, "上拉加载更多");
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	// Makes the scrolling view, with headerLayout at its start.
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	// The loading row of the current pull.
	public LoadingLayout getLoadingLayoutProxy() {
		return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
	}

	// True when the current pull came from the start (the header), false when from the end.
	public boolean n() {
		return currentMode == Mode.PULL_FROM_START;
	}

	/**
	 * Closes the rows at once; the real view scrolls them shut.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		headerLayout.setVisibleHeight(0);
		footerLayout.setVisibleHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && !beingDragged) {
				startDrag(ev.getY() - initialY);
			}
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			return !refreshing;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - initialY;
			if (!refreshing && !beingDragged) {
				startDrag(dy);
			}
			if (beingDragged) {
				// The labels stay as set; the real view switches to release and refreshing text as
				// the pull passes the row.
				getLoadingLayoutProxy().setVisibleHeight((int) Math.abs(dy) / 2);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				if (getLoadingLayoutProxy().getVisibleHeight() >= rowHeight && onRefreshListener != null) {
					refreshing = true;
					getLoadingLayoutProxy().setVisibleHeight(rowHeight);
					onRefreshListener.onRefresh(this);
				} else {
					getLoadingLayoutProxy().setVisibleHeight(0);
				}
			}
			return true;
		}
		return false;
	}

	private void startDrag(float dy) {
		if (dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
			currentMode = Mode.PULL_FROM_START;
			beingDragged = true;
		} else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
			currentMode = Mode.PULL_FROM_END;
			beingDragged = true;
		}
	}
}
