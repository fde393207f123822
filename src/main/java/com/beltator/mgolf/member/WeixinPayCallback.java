/*
 * HTTP callback for the Weixin pay order request. On success it parses the JSON, stores the
 * returned ServerWeiRsEntity on the activity and calls sendWeixinPayRequest; when status is not 1
 * it shows a toast. Both success and failure cancel the activity's dialog if it is showing.
 */
package com.beltator.mgolf.member;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class WeixinPayCallback extends AjaxCallBack<String> {
   final OrOpenMemberAddActivity activity;

   WeixinPayCallback(OrOpenMemberAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String response) {
      super.onSuccess(response);

      try {
         JsonParser parser = new JsonParser();
         HashMap map = parser.parseResponse(response);
         // A missing status or a non-Integer status throws inside the try and is only printed, so
         // no toast appears.
         if(((Integer)map.get("status")).intValue() == 1) {
            this.activity.weixinPayInfo = (ServerWeiRsEntity)map.get("serverWeiRsEntity");
            this.activity.sendWeixinPayRequest();
         } else {
            Toast.makeText(this.activity, "\u652f\u4ed8\u5931\u8d25", 5000).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(this.activity.dialog.isShowing()) {
         this.activity.dialog.cancel();
      }
   }

   @Override
   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
      if(this.activity.dialog.isShowing()) {
         this.activity.dialog.cancel();
      }

   }

}
