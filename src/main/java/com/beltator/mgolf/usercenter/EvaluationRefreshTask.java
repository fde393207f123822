/*
 * Reloads the first page of product evaluations in the background and, on the UI thread, makes it
 * the new content of the GroupVouchersNoUse comment list. The caller passes proid and reltab, and
 * the request always asks for page 1 with 10 items. The list is replaced only when the reply has
 * items, so a failed or empty reply leaves the old comments on screen. The adapter refresh and the
 * end of the pull-down animation still happen in every case.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.ProParser;
import com.beltator.mgolf.entity.recpro.Evapro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 刷新评价列表异步任务处理器
 */
class EvaluationRefreshTask extends AsyncTask<String, Integer, LinkedList<Evapro>> {

    final GroupVouchersNoUse activity;

    EvaluationRefreshTask(GroupVouchersNoUse activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected LinkedList<Evapro> doInBackground(String... tuangou) {
        LinkedList<Evapro> result = loadEvaluations(tuangou);
        return result;
    }

    @Override
    protected void onPostExecute(LinkedList<Evapro> result) {
        showEvaluations(result);
    }

    // 请求第一页评价列表
    protected LinkedList<Evapro> loadEvaluations(String... arr) {
        ArrayList nvps = new ArrayList();
        // 参数
        nvps.add(new BasicNameValuePair("m", "Comment"));
        nvps.add(new BasicNameValuePair("a", "evapro"));
        nvps.add(new BasicNameValuePair("proid", arr[0]));
        nvps.add(new BasicNameValuePair("reltab", arr[1]));
        // The page is fixed at 1, so only arr[0] and arr[1] are read; EvaluationRefreshListener
        // resets pageNo to 1 alongside this request so the next pull-up asks for page 2.
        nvps.add(new BasicNameValuePair("page", "1"));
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
        // Null covers both a thrown exception, which is only printed, and a null map from
        // ProParser.
        if (map == null) {
            return null;
        }
        return (LinkedList) map.get("evaproList");
    }

    // 用第一页替换评价列表
    protected void showEvaluations(LinkedList<Evapro> resEvaluation) {
        if (resEvaluation != null && resEvaluation.size() > 0) {
            // The first page replaces the list, in the reply's order.
            activity.comments.clear();
            for (Evapro ele : resEvaluation) {
                activity.comments.addLast(ele);
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
        super.onPostExecute(resEvaluation);
    }
}
