/*
 * Loads one page of consumer detail records as an AsyncTask and appends it to the list on
 * ConsumerDetailMain. The params are a category label, a page number and, optionally, a third
 * marker. The background step builds form parameters and calls UserApi. The UI-thread step adds
 * any records, refreshes the adapter, ends the pull-to-refresh state and reports when nothing came
 * back.
 */
package com.beltator.mgolf.usercenter;

import android.os.AsyncTask;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.usercenter.ConsumerDetail;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class DetailLoadTask extends AsyncTask<String, Object, LinkedList<ConsumerDetail>> {
   final ConsumerDetailMain main;

   DetailLoadTask(ConsumerDetailMain main) {
      this.main = main;
   }

   /**
    * Runs on a worker thread, so fetchDetails must not touch views.
    */
   protected LinkedList<ConsumerDetail> doInBackground(String... param) {
      return fetchDetails(param);
   }

   /**
    * Runs on the UI thread after doInBackground, so the shared detailList is changed only there.
    */
   protected void onPostExecute(LinkedList<ConsumerDetail> result) {
      appendDetails(result);
   }

   protected LinkedList<ConsumerDetail> fetchDetails(String... param) {
      LinkedList<ConsumerDetail> newRecords = null;
      // 第三个参数为 nothring 时表示已到最后一页，不再请求
      if (param.length != 3 || !"nothring".equals(param[2])) {
         // param[1] is always read as the page number, so callers must pass at least two params.
         ArrayList<NameValuePair> pageParams = new ArrayList<NameValuePair>();
         pageParams.add(new BasicNameValuePair("m", "ConsumerDetail"));
         pageParams.add(new BasicNameValuePair("a", "index"));
         pageParams.add(new BasicNameValuePair("page", param[1]));
         String userId = new UserApi(main).getUserId();
         pageParams.add(new BasicNameValuePair("uid", userId));
         // The category label becomes a numeric type code, for example "提现" gives "4". An
         // unrecognised label keeps "0", which is the same as "全部".
         String type = "0";
         if ("全部".equals(param[0])) {
            type = "0";
         } else if ("充值".equals(param[0])) {
            type = "1";
         } else if ("转账".equals(param[0])) {
            type = "5";
         } else if ("支出".equals(param[0])) {
            type = "2";
         } else if ("返还".equals(param[0])) {
            type = "3";
         } else if ("提现".equals(param[0])) {
            type = "4";
         }
         pageParams.add(new BasicNameValuePair("type", type));
         // Each request asks for 10 records.
         pageParams.add(new BasicNameValuePair("number", "10"));
         pageParams.add(new BasicNameValuePair("terminal", "1"));
         HashMap<String, Object> result = null;
         try {
            // Any exception is printed and swallowed, which leaves result null and the method
            // returns null.
            result = new UserApi(main).getConsumerDetailList(
                  "http://www.app-server.example/m.php", pageParams, 2);
         } catch (ConnectionPoolTimeoutException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
         if (result != null) {
            // Unchecked cast; a missing "customdetailList" key also yields null.
            newRecords = (LinkedList<ConsumerDetail>) result.get("customdetailList");
         }
      }
      return newRecords;
   }

   protected void appendDetails(LinkedList<ConsumerDetail> result) {
      if (result != null && result.size() > 0) {
         // New records go after the existing ones, so pages build up in the order they are loaded.
         main.detailList.addAll(main.detailList.size(), result);
      }
      // The adapter is notified and the refresh indicator stopped even on null, so the list never
      // stays in its loading state.
      main.adapter.notifyDataSetChanged();
      main.refreshList.onRefreshComplete();
      // Null means either the last-page marker or a failed request. An empty but non-null list
      // shows no toast.
      if (result == null) {
         ToastUtil.show(main, "已没有更多数据");
      }
      super.onPostExecute(result);
   }
}
