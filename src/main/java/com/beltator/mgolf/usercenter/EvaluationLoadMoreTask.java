/*
 * Loads one further page of product evaluations off the main thread and appends it to the
 * GroupVouchersNoUse comment list. doInBackground sends the request through ProParser.
 * onPostExecute then runs on the UI thread, adds the items, refreshes the adapter and stops the
 * pull-to-refresh animation.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分页加载评价列表异步任务处理器
 */
class EvaluationLoadMoreTask extends AsyncTask<String, Integer, LinkedList<Evapro>> {

    final GroupVouchersNoUse activity;

    EvaluationLoadMoreTask(GroupVouchersNoUse activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected LinkedList<Evapro> doInBackground(String... tuangou) {
        LinkedList<Evapro> result = loadMoreEvaluations(tuangou);
        return result;
    }

    @Override
    protected void onPostExecute(LinkedList<Evapro> result) {
        appendEvaluations(result);
    }

    // 分页加载评价列表
    protected LinkedList<Evapro> loadMoreEvaluations(String... arr) {
        ArrayList nvps = new ArrayList();
        // 参数
        nvps.add(new BasicNameValuePair("m", "Comment"));
        nvps.add(new BasicNameValuePair("a", "evapro"));
        // arr[0] is sent as proid, arr[1] as reltab and arr[2] as page, so the caller must pass
        // all three in that order; the page size is fixed at 10, as in EvaluationRefreshTask.
        nvps.add(new BasicNameValuePair("proid", arr[0]));
        nvps.add(new BasicNameValuePair("reltab", arr[1]));
        nvps.add(new BasicNameValuePair("page", arr[2]));
        nvps.add(new BasicNameValuePair("number", "10"));
        nvps.add(new BasicNameValuePair("terminal", "1"));
        HashMap<String, Object> map = null;
        try {
            map = new ProParser().fetchEvaproList("http://www.service.example/m.php", nvps, 2);
        } catch (ConnectionPoolTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, caught above and only printed, leaves map null, so the result is null and
        // appendEvaluations handles it like an empty page.
        if (map == null) {
            return null;
        }
        return (LinkedList) map.get("evaproList");
    }

    // 将加载结果显示在评价列表界面
    protected void appendEvaluations(LinkedList<Evapro> resEvaluation) {
        if (resEvaluation != null && resEvaluation.size() > 0) {
            for (Evapro ele : resEvaluation) {
                activity.comments.addLast(ele);
            }
        } else {
            ToastUtil.show(activity, "没有更多数据了");
        }
        activity.adapter.notifyDataSetChanged();
        // Runs on every path so the pull-up indicator stops even when nothing was added; the toast
        // above covers both a failed request and an empty page.
        activity.listView.onRefreshComplete();
        super.onPostExecute(resEvaluation);
    }
}
