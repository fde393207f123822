/*
 * Reacts to a pull on the GroupVouchersNoUse evaluation list by starting one of two tasks. When
 * refreshView.n() returns true, the page counter is reset to 1, the last-updated label gets the
 * current date and time, and EvaluationRefreshTask reloads the first page. Otherwise pageNo is
 * incremented before EvaluationLoadMoreTask requests that page. pageNo lives on the activity, so
 * this listener and both tasks share one counter.
 */
package com.beltator.mgolf.usercenter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉刷新与上拉加载监听
 */
class EvaluationRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final GroupVouchersNoUse activity;

    EvaluationRefreshListener(GroupVouchersNoUse activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after two pull-ups pageNo is 3, and a pull-down sets it back to 1 before the
        // first page is fetched.
        if (refreshView.n()) {
            // 下拉刷新
            activity.pageNo = 1;
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setPullLabel("正加刷新...");
            String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Do work to refresh the list here.
            new EvaluationRefreshTask(activity).execute(activity.proid, activity.reltab);
        } else {
            //加载更多
            activity.pageNo++;
            String mtest = new StringBuilder(String.valueOf(activity.pageNo)).toString();
            String pullUpLabel = DateUtils.formatDateTime(activity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setPullLabel("正加载更多...");
            // Do work to refresh the list here.
            new EvaluationLoadMoreTask(activity).execute(activity.proid, activity.reltab,
                    new StringBuilder(String.valueOf(activity.pageNo)).toString());
        }
    }
}
