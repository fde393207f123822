/*
 * Reports the outcome of a social share with a toast on the event-detail screen: any failure shows
 * the share-fail string whatever its code or message, success shows the success string, and a
 * cancel does nothing.
 */
package com.beltator.mgolf.tiyan;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ToastUtil;

class ShareListener implements FrontiaSocialShareListener
{
    final TiYanEventdetailActivity activity;

    ShareListener(TiYanEventdetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFailure(int errCode, String errMsg)
    {
        ToastUtil.show(activity, activity.getString(R.string.share_fail));
    }

    @Override
    public void onSuccess()
    {
        ToastUtil.show(activity, activity.getString(R.string.share_sucess));
    }
}
