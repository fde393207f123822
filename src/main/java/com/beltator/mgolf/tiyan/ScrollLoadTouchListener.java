/*
 * Touch listener on a ScrollView that asks TiYanEventdetailActivity for the next page of comments
 * when a drag ends at the bottom. It counts ACTION_MOVE events in the activity's touchMoveCount.
 * On ACTION_UP it checks the scroll position only if moves were seen.
 */
package com.beltator.mgolf.tiyan;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ScrollView;

import com.beltator.mgolf.util.ToastUtil;

class ScrollLoadTouchListener implements OnTouchListener {
	final TiYanEventdetailActivity activity;
	ScrollLoadTouchListener(TiYanEventdetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			activity.touchMoveCount++;
			break;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A tap with no moves does nothing, and the count is reset so the next gesture starts
			// from zero.
			if (activity.touchMoveCount > 0) {
				activity.touchMoveCount = 0;
				// 判断下滑
				View contentView = ((ScrollView) v).getChildAt(0);

				// v.getScrollY()+v.getHeight():计算ScrollView滚动的高度+ScrollView（可视区域）本身的高度
				// contentView.getMeasuredHeight():整个视图的高度(内容高度+padding)
				if (contentView.getMeasuredHeight() <= v.getScrollY()
						+ v.getHeight()) {
					// page is raised before the call, so loadMoreComments gets the page to fetch.
					// Once page reaches pageCount, a no-more-data toast is shown instead.
					if (activity.page < activity.pageCount) {// 有更多评论则加载评论
						activity.page++;
						activity.loadingDialog.show();
						activity.loadMoreComments(activity.page);
					} else {
						ToastUtil.show(activity, "没有更多数据了");
					}
				}
			}
		}
		// Returning false leaves the event unconsumed, so the ScrollView still scrolls.
		return false;
	}
}
