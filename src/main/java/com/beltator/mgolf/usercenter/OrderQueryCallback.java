/*
 * Handles the server reply that supplies a token for a submitted order, parsed by UserApi.parseTn.
 * A status of "1" with a non-empty tn hands the token to the activity's plug-in check. Any other
 * status shows the server's info text.
 */
package com.beltator.mgolf.usercenter;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ConnectionPoolTimeoutException;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class OrderQueryCallback extends AjaxCallBack<String>
{
    OrderQueryCallback(OrPreferBuyAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String arg0)
    {
        super.onSuccess(arg0);
        try
        {
            UserApi userApi = new UserApi(activity);
            HashMap map = userApi.parseTn(arg0);
            // activity.payData is overwritten before the status check, even when the reply reports
            // failure.
            activity.payData = (String)map.get("tn");
            String answer = (String)map.get("status");
            String info = (String)map.get("info");
            if("1".equals(answer))
            {
                // An empty tn with status "1" ends silently, with no toast.
                if(!StringUtils.isEmpty(activity.payData))
                    activity.checkPluginInstalled(activity.payData);
            } else
            {
                ToastUtil.show(activity, info);
            }
        }
        catch(ConnectionPoolTimeoutException e)
        {
            ToastUtil.show(activity, "\u8FDE\u63A5\u5931\u8D25");
            ErrorLogger.logException(e);
        }
        catch(Exception e)
        {
            ToastUtil.show(activity, "\u8FDE\u63A5\u5931\u8D25");
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        // Transport failures add nothing beyond the superclass here, so the user sees no message.
        super.onFailure(t, errorNo, strMsg);
    }

    final OrPreferBuyAddActivity activity;
}
