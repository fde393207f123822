/*
 * Handles the recharge order reply and reads the order number with UserApi.parseSn. When the
 * number is non-empty, it opens OrPayActivity with that number, the amount given at construction,
 * the source screen name and a type tag. Parse errors and transport failures show a toast, and the
 * loading dialog is closed at the end of every path.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.ConnectionPoolTimeoutException;

class RechargeCallback extends AjaxCallBack<String>
{
    RechargeCallback(RechargeActivity activity, String money)
    {
        this.activity = activity;
        this.money = money;
    }

    @Override
    public void onSuccess(String t)
    {
        super.onSuccess(t);
        try
        {
            UserApi userApi = new UserApi(activity);
            String orderSn = (String)userApi.parseSn(t).get("sn");
            // An empty sn opens nothing and shows no message; only the dialog is closed.
            if(!StringUtils.isEmpty(orderSn))
            {
                Intent intent = new Intent(activity, OrPayActivity.class);
                intent.putExtra("sn", orderSn);
                intent.putExtra("money", money);
                intent.putExtra("from", RechargeActivity.class.getSimpleName());
                intent.putExtra("type", "chongzhi");
                activity.startActivity(intent);
            }
        }
        catch(ConnectionPoolTimeoutException e)
        {
            ToastUtil.show(activity, "\u8FDE\u63A5\u8D85\u65F6");
        }
        catch(Exception e)
        {
            ToastUtil.show(activity, "\u8FDE\u63A5\u5931\u8D25");
        }
        if(activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.show(activity, "\u8FDE\u63A5\u5931\u8D25");
        if(activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
    }

    final RechargeActivity activity;
    private final String money;
}
