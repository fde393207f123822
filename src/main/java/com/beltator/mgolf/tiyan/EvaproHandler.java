/*
 * Applies the result of a comment-page fetch to the event-detail screen. It uses the fetch
 * thread's codes: -1 is a timeout, 200 carries a result map, and 500 is any other failure. For
 * page 1 the screen's comment list is replaced and the scroll view jumps to the top. For a later
 * page, the new items are appended while that page number is within the total page count. Whatever
 * code arrives, the loading dialog is cancelled at the end if it is showing.
 */
package com.beltator.mgolf.tiyan;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.page.Pageinfo;

import java.util.HashMap;
import java.util.LinkedList;

class EvaproHandler extends Handler
{
    final TiYanEventdetailActivity activity;
    /**
     * Page this fetch was for: 1 means a refresh from the top, and anything larger means a further
     * page.
     */
    private final int page;

    EvaproHandler(TiYanEventdetailActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch ( msg.what )
        {
            case -1:
                ToastUtil.show(activity, "连接超时！");
                break;
            case 200:

                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                String status = (String) map.get("status");
                String info = (String) map.get("info");
                Pageinfo pageinfo = (Pageinfo) map.get("pageinfo");
                // Stored before the status check, so the total page count is updated even when
                // status is not "1"; the map must carry a Pageinfo here.
                activity.pageCount = pageinfo.getTotalPages();
                if( status.equals("1") )
                {
                    if( page==1 )
                    { // 刷新
                        activity.comments = (LinkedList) map.get("evaproList");
                        if( activity.comments != null )
                        {
                            activity.commentAdapter.updateComments(activity.comments);
                        }
                        activity.scrollView.scrollTo(0, 0);
                        activity.scrollView.smoothScrollTo(0, 0);
                    }
                    else
                    { // 换页
                        // Example: with 3 total pages, a response for page 4 is dropped, so
                        // requests past the end add nothing.
                        if( page<=activity.pageCount )
                        {
                            LinkedList newComments = (LinkedList) map.get("evaproList");
                            // Appending needs comments to already hold the list loaded for page 1.
                            activity.comments.addAll(newComments);
                            activity.commentAdapter.updateComments(activity.comments);
                        }
                    }

                }
                else
                {
                    ToastUtil.show(activity, info);
                }

                break;
            case 500:
                ToastUtil.show(activity, "未连接上！");
                break;
        }

        if( activity.loadingDialog.isShowing() )
        {
            activity.loadingDialog.cancel();
        }
    }
}
