/*
 * Turns the codes posted by the comment fetch thread into screen updates for the comment activity:
 * -1 and 500 show a toast, and 200 unpacks the reply map. A successful reply with comments
 * replaces activity.commentList and shows the list. A successful reply with no comments hides the
 * list and shows the empty-state layout.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class CommentHandler extends Handler{

	final MoreCommentList activity;

	CommentHandler(MoreCommentList paramMoreCommentList) {
		super();
		this.activity = paramMoreCommentList;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 200:
			HashMap<String, Object> hMap = (HashMap<String, Object>) msg.obj;
			String status = (String) hMap.get("status");
			String info = (String) hMap.get("info");
			if (status.equals("1")) {
				activity.commentList = ((LinkedList<Evapro>) hMap.get("evaproList"));
				if (activity.commentList != null && activity.commentList.size() > 0) {
					activity.commentAdapter.updateComments(activity.commentList);
					activity.commentListView.setVisibility(View.VISIBLE);
					activity.relativeLayout.setVisibility(View.GONE);
				} else {
					ToastUtil.show(activity, "暂无评论");
					activity.commentListView.setVisibility(View.GONE);
					activity.relativeLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.show(activity, info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "服务器繁忙！");
			break;
		}
		// Runs after every message, including codes not in the switch, so the loading dialog
		// closes however the fetch ended.
		activity.loadingDialog.cancel();
	}
}
