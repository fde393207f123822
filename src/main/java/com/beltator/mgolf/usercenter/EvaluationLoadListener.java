/*
 * Listener for the pull-to-refresh list's last-item-visible event, built with the
 * GroupVouchersNoUse screen it belongs to.
 */
package com.beltator.mgolf.usercenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * 分页加载监听
 */
class EvaluationLoadListener implements OnLastItemVisibleListener {

    final GroupVouchersNoUse activity;

    EvaluationLoadListener(GroupVouchersNoUse activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
    }

}
