package com.beltator.mgolf.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltator.mgolf.R;

/**
 * Holds one content view (a ListView or ScrollView) from its layout between a header and a footer
 * of its own. Pulling down at the top of the content shows the header and, past its height, asks
 * the listener to refresh; pulling up at the bottom does the same with the footer to load more.
 * finishLoading ends either one.
 */
public class PullToRefreshLayout extends ViewGroup {

	/**
	 * INIT also covers a pull short of the threshold. The RELEASE_ states mean that letting go now
	 * starts the action. DONE shows the result until reset.
	 */
	static final int INIT = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	static final int RELEASE_TO_LOAD = 3;
	static final int LOADING = 4;
	static final int DONE = 5;

	/** How long the result text stays before the header or footer hides. */
	private static final int RESULT_SHOW_TIME = 800;

	int state = INIT;
	private PullRefreshListener listener;
	private View headerView;
	private View contentView;
	private View footerView;
	private TextView headerText;
	private TextView footerText;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	/** Offset of the content: above 0 the header shows, below 0 the footer. */
	float pullDistance;
	private float lastY;
	/** Set once the child got a cancel for the pull under way. */
	private boolean childCancelled;
	private final Handler handler = new Handler();

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Ends the refresh or load-more under way; result 0 means success. Shows the result a moment,
	 * then hides the header or footer.
	 */
	public void finishLoading(int result) {
		// With no refresh or load under way, a second call included, this does nothing.
		if (state == REFRESHING) {
			headerProgress.setVisibility(View.GONE);
			headerText.setText(result == 0 ? R.string.pull_refresh_succeed : R.string.pull_refresh_fail);
		} else if (state == LOADING) {
			footerProgress.setVisibility(View.GONE);
			footerText.setText(result == 0 ? R.string.pull_load_succeed : R.string.pull_load_fail);
		} else {
			return;
		}
		// DONE blocks new pulls until reset brings the layout back to INIT.
		state = DONE;
		handler.postDelayed(new PullResetTask(this), RESULT_SHOW_TIME);
	}

	/** Hides the header and footer again once a result has been shown. */
	void reset() {
		// Only a DONE layout resets; any other state is left alone.
		if (state == DONE) {
			state = INIT;
			pullDistance = 0;
			requestLayout();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content has to be the only child from the layout file. Header and footer are added
		// after it, so child 0 stays the content.
		contentView = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.pull_refresh_head, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_refresh_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_refresh_progress);
		footerView = inflater.inflate(R.layout.pull_load_more, this, false);
		footerText = (TextView) footerView.findViewById(R.id.pull_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_load_progress);
		addView(headerView);
		addView(footerView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// The content gets exactly the layout's own size, so a pull moves it instead of resizing
		// it.
		contentView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// Header and footer take the height their layouts give.
		int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measureChild(headerView, exactWidth, free);
		measureChild(footerView, exactWidth, free);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int offset = (int) pullDistance;
		// Everything shifts by pullDistance. At 0 the header sits just above the top and the
		// footer just below the bottom, both out of sight.
		headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
		contentView.layout(0, offset, width, offset + height);
		footerView.layout(0, offset + height, width, offset + height + footerView.getMeasuredHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			childCancelled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel, so the pull feels heavy.
			float dy = (ev.getY() - lastY) / 2;
			// lastY moves on every event, so dy is this event's own travel, halved: 120 px of
			// finger gives 60 px of pull.
			lastY = ev.getY();
			// During REFRESHING, LOADING or DONE the moves go to the content unchanged.
			if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
				break;
			}
			// A pull down starts only at 0 with the content at its top; once started it goes on
			// while above 0. The clamps at 0 keep a pull from passing straight from header to
			// footer.
			if (pullDistance > 0 || (pullDistance == 0 && dy > 0 && !contentView.canScrollVertically(-1))) {
				pullDistance = Math.max(0, pullDistance + dy);
				// The header's height is the threshold: with a 60 px header, 60 px of pull (120 px
				// of finger) arms the refresh.
				state = pullDistance >= headerView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT;
			} else if (pullDistance < 0 || (pullDistance == 0 && dy < 0 && !contentView.canScrollVertically(1))) {
				pullDistance = Math.min(0, pullDistance + dy);
				state = -pullDistance >= footerView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT;
			}
			if (pullDistance != 0) {
				showPullState();
				requestLayout();
				// The content gets one cancel and then no further events, so it neither scrolls
				// nor clicks during the pull.
				cancelChild(ev);
				return true;
			}
			// Back at 0 the move falls through to the content, so normal scrolling resumes.
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				// Stays open at exactly the header's height until finishLoading.
				pullDistance = headerView.getMeasuredHeight();
				headerProgress.setVisibility(View.VISIBLE);
				headerText.setText(R.string.pull_refreshing);
				requestLayout();
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				state = LOADING;
				pullDistance = -footerView.getMeasuredHeight();
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setText(R.string.pull_loading);
				requestLayout();
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else if (state == INIT && pullDistance != 0) {
				pullDistance = 0;
				requestLayout();
			}
			// The content already had its cancel, so the up is kept from it and cannot become a
			// click.
			if (childCancelled) {
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void showPullState() {
		headerProgress.setVisibility(View.GONE);
		footerProgress.setVisibility(View.GONE);
		// Progress stays hidden while pulling; it shows only from release until finishLoading.
		headerText.setText(state == RELEASE_TO_REFRESH ? R.string.pull_release_to_refresh : R.string.pull_to_refresh);
		footerText.setText(state == RELEASE_TO_LOAD ? R.string.pull_release_to_load : R.string.pull_up_to_load);
	}

	/** The content stops tracking the finger (no scroll, no click) while it is pulled. */
	private void cancelChild(MotionEvent ev) {
		if (!childCancelled) {
			// A copy of the current event, so the coordinates match; it is recycled after use, as
			// obtain requires.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			// super skips this class's own handling, so the cancel goes straight to the children.
			super.dispatchTouchEvent(cancel);
			cancel.recycle();
			childCancelled = true;
		}
	}
}
