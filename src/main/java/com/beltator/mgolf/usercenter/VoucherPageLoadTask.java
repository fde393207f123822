/*
 * Fetches a further page of vouchers for GroupVouchersMain and appends it to the activity's list.
 * The caller passes the tab label, the page number and optionally a third string. The request is
 * skipped when exactly three strings are given and the third is "nothring". The background step
 * returns null both for that skip and for a failed request, and the UI step then shows a
 * no-more-data toast.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.TuanGouJuan;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分页加载团购券的异步任务
 */
class VoucherPageLoadTask extends AsyncTask<String, Integer, LinkedList<TuanGouJuan>> {

    final GroupVouchersMain activity;

    VoucherPageLoadTask(GroupVouchersMain activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected LinkedList<TuanGouJuan> doInBackground(String... tuangou) {
        LinkedList<TuanGouJuan> result = loadVoucherPage(tuangou);
        return result;
    }

    @Override
    protected void onPostExecute(LinkedList<TuanGouJuan> result) {
        appendVouchers(result);
    }

    // 分页加载团购券
    protected LinkedList<TuanGouJuan> loadVoucherPage(String... arr) {
        // Worked cases: ("未使用", "2") requests page 2 with type 1; ("已使用", "3", "x") requests page
        // 3 with type 0; ("已使用", "3", "nothring") returns null without contacting the server.
        if (arr.length != 3 || (!"nothring".equals(arr[2]))) //上拉加载更多信息
        {
            ArrayList nvps = new ArrayList();
            UserApi userApi = new UserApi(activity);
            String userId = userApi.getUserId();
            // 参数
            nvps.add(new BasicNameValuePair("m", "GoodsTickets"));
            nvps.add(new BasicNameValuePair("a", "myTickets"));
            nvps.add(new BasicNameValuePair("proid", "40"));
            nvps.add(new BasicNameValuePair("uid", userId));
            String p = "1";
            if ("未使用".equals(arr[0])) {
                p = "1";
            } else if ("已使用".equals(arr[0])) {
                p = "0";
            } else if ("已过期".equals(arr[0])) {
                p = "2";
            }
            nvps.add(new BasicNameValuePair("type", p));
            // arr[1] is sent unchanged as the page number; unlike VoucherListLoadTask, this
            // request also carries a fixed proid of 40.
            nvps.add(new BasicNameValuePair("page", arr[1]));
            nvps.add(new BasicNameValuePair("number", "10"));
            nvps.add(new BasicNameValuePair("terminal", "1"));
            HashMap<String, Object> map = null;
            try {
                map = new UserApi(activity).getTuanGouJuanList("http://www.service.example/m.php", nvps, 2);
            } catch (ConnectionPoolTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null here means an exception was printed above or UserApi gave no map, and it
            // reaches appendVouchers the same way as the skipped request.
            if (map == null) {
                return null;
            }
            return (LinkedList<TuanGouJuan>) map.get("tuangoujuanList");
        }
        return null;
    }

    // 将加载结果显示在团购券列表界面
    protected void appendVouchers(LinkedList<TuanGouJuan> resVoucher) {
        if (resVoucher != null && resVoucher.size() > 0) {
            // New items are appended after the current last element.
            activity.vouchers.addAll(resVoucher);
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
        // Only null triggers the toast; an empty list from the server appends nothing and shows no
        // message.
        if (resVoucher == null) {
            ToastUtil.show(activity, "已没有更多数据");
        }
        super.onPostExecute(resVoucher);
    }
}
