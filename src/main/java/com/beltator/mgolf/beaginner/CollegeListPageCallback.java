/*
 * Merges one page of the college list response into CollegeListActivity. It reads pageinfo for the
 * total page count and parses data into a LinkedList of CollegeListEntity through
 * CollegeListTypeToken. It then replaces or appends to collegeList and passes that list to the
 * adapter. Every path, whether success, a JSON error or a request failure, finishes the refresh
 * layout's loading and cancels the loading dialog if it is showing.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.beaginer.CollegeListEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollegeListPageCallback extends AjaxCallBack<String> {

  final CollegeListActivity activity;
  private final int page;

  CollegeListPageCallback(CollegeListActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public void onSuccess(String obj) {
    super.onSuccess(obj);
    try {
      JSONObject json_obj = new JSONObject(obj.toString());

      String status = json_obj.getString("status");
      String info = json_obj.getString("info");
      JSONArray json_pro_array = json_obj.getJSONArray("data");
      String data = json_pro_array.toString();

      Gson gson = new Gson();
      JSONArray json_page = json_obj.getJSONArray("pageinfo");
      Pageinfo pageinfo = gson.fromJson(json_page.getJSONObject(0).toString(), Pageinfo.class);
      LinkedList<CollegeListEntity> tempcollegeList = gson.fromJson(data, new CollegeListTypeToken(this).getType());
      // pageCount is taken from pageinfo before status is checked, so it is updated even when the
      // page turns out empty.
      activity.pageCount = pageinfo.getTotalPages();
      String SUCCESS = "1";

      if (!SUCCESS.equals(status) || tempcollegeList.size() <= 0) {
        ToastUtil.show(activity, "服务器繁忙");
      } else {
        // Page 1 with rows already present is a refresh, so the rows are replaced. Any other page
        // is appended at the end: for example, 10 rows plus 10 from page 2 gives 20. Page 1 on an
        // empty list also appends.
        if(page==1 && activity.collegeList.size() > 0){
          activity.collegeList.clear();
          activity.collegeList.addAll(tempcollegeList);
        }else{
          activity.collegeList.addAll(activity.collegeList.size(), tempcollegeList);
        }
        activity.adapter.setData(activity.collegeList);
      }
    }catch (JSONException e) {
      ErrorLogger.logException(e);
    }
    activity.refreshLayout.finishLoading(0);
    if (activity.loadingDialog.isShowing()) {
      activity.loadingDialog.cancel();
    }
  }

  @Override
  public void onFailure(Throwable t, int strMsg, String errorMsg) {
    super.onFailure(t, strMsg, errorMsg);
    // A request failure shows the same toast as an empty or non-"1" response; a JSON error shows
    // no toast.
    ToastUtil.show(activity, "服务器繁忙");
    activity.refreshLayout.finishLoading(0);
    if (activity.loadingDialog.isShowing()) {
      activity.loadingDialog.cancel();
    }
  }
}
