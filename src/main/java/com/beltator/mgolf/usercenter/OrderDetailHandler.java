/*
 * Receives OrderDetailThread's result codes on the UI thread and closes the loading dialog for
 * every message. It then either shows the order detail or shows a toast, depending on the code and
 * the returned status.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.usercenter.OrDetailEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrderDetailHandler extends Handler
{
    OrderDetailHandler(OrderBallDetailActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.loadingDialog.cancel();
        switch(msg.what)
        {
        case -1: 
            ToastUtil.show(activity, "\u8FDE\u63A5\u8D85\u65F6\uFF01");
            break;

        case 200: 
            HashMap map = (HashMap)msg.obj;
            String status = (String)map.get("status");
            String info = (String)map.get("info");
            // The detail is stored on the activity before the status check, and showDetail reads
            // it from there. A status of "1" with no "ordetail" entry shows a separate toast
            // instead of the detail.
            activity.detail = (OrDetailEntity)map.get("ordetail");
            if(status.equals("1"))
            {
                if(activity.detail != null)
                    activity.showDetail();
                else
                    ToastUtil.show(activity, "\u6682\u65E0\u6570\u636E");
            } else
            {
                ToastUtil.show(activity, info);
            }
            break;

        case 500: 
            ToastUtil.show(activity, "\u7CFB\u7EDF\u7E41\u5FD9\uFF01");
            break;
        }
    }

    final OrderBallDetailActivity activity;
}
