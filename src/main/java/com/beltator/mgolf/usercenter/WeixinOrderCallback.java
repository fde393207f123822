/*
 * Handles the server reply that prepares a Weixin payment, which JsonParser turns into a map.
 * Status 1 stores the returned ServerWeiRsEntity on the activity and then starts the SDK payment.
 * Any other status shows a toast.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class WeixinOrderCallback extends AjaxCallBack<String>
{
    WeixinOrderCallback(OrPreferBuyAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String arg0)
    {
        super.onSuccess(arg0);
        try
        {
            JsonParser jsonParser = new JsonParser();
            HashMap map = jsonParser.parseResponse(arg0);
            int status = ((Integer)map.get("status")).intValue();
            if(status == 1)
            {
                // Set before payWithWeixinSdk, which takes no arguments, so these two lines must
                // stay in this order if that method reads wxResponse.
                activity.wxResponse = (ServerWeiRsEntity)map.get("serverWeiRsEntity");
                activity.payWithWeixinSdk();
            } else
            {
                Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", 5000).show();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
        if(activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
    }

    final OrPreferBuyAddActivity activity;
}
