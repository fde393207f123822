/*
 * Reloads the voucher list of the current tab in GroupVouchersMain. In the background it reads the
 * user id through UserApi, maps the tab label in arr[0] to a type code and asks for 10 items with
 * no page parameter. On the UI thread, a non-empty result replaces the activity's vouchers and
 * refreshes the adapter. The pull-to-refresh animation is stopped whatever came back.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.TuanGouJuan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

/**
 * 刷新当前tab的团购券列表
 */
class VoucherListLoadTask extends AsyncTask<String, Integer, LinkedList<TuanGouJuan>> {

    final GroupVouchersMain activity;

    VoucherListLoadTask(GroupVouchersMain activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected LinkedList<TuanGouJuan> doInBackground(String... tuangou) {
        LinkedList<TuanGouJuan> result = loadVouchers(tuangou);
        return result;
    }

    @Override
    protected void onPostExecute(LinkedList<TuanGouJuan> result) {
        showVouchers(result);
    }

    // 请求当前tab的团购券列表
    protected LinkedList<TuanGouJuan> loadVouchers(String... arr) {
        ArrayList nvps = new ArrayList();
        UserApi userApi = new UserApi(activity);
        String userId = userApi.getUserId();
        // 参数
        nvps.add(new BasicNameValuePair("m", "GoodsTickets"));
        nvps.add(new BasicNameValuePair("a", "myTickets"));
        nvps.add(new BasicNameValuePair("uid", userId));
        // Tab label to type: "未使用" gives 1, "已使用" gives 0, "已过期" gives 2, and any other label
        // keeps the default 1; for example, arr[0] = "已过期" sends type=2.
        String p = "1";
        if ("未使用".equals(arr[0])) {
            p = "1";
        } else if ("已使用".equals(arr[0])) {
            p = "0";
        } else if ("已过期".equals(arr[0])) {
            p = "2";
        }
        nvps.add(new BasicNameValuePair("type", p));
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
        if (map == null) {
            return null;
        }
        // The entry is cast to a list of TuanGouJuan without checking; a missing key gives null,
        // which showVouchers ignores.
        return (LinkedList<TuanGouJuan>) map.get("tuangoujuanList");
    }

    // 清空列表项目，并将结果显示在view列表中
    protected void showVouchers(LinkedList<TuanGouJuan> resVoucher) {
        if (resVoucher != null && resVoucher.size() > 0) {
            // clear followed by addAll at index 0 leaves exactly the reply's items in reply order;
            // a null or empty reply skips this, so the old list and adapter stay as they were.
            activity.vouchers.clear();
            activity.vouchers.addAll(0, resVoucher);
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.onRefreshComplete();
        super.onPostExecute(resVoucher);
    }

}
