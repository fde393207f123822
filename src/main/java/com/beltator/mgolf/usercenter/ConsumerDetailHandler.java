/*
 * Applies the outcome of a consumption-detail request on the owner's thread. On code 200 with
 * status "1", it stores the list, page info and total page count in the owner and binds the list
 * to the adapter. Any other outcome shows a toast. The loading dialog is cancelled once each
 * message is handled.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.usercenter.ConsumerDetail;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 处理加载数据
 */
class ConsumerDetailHandler extends Handler {

	final ConsumerDetailMain owner;
	/**
	 * The filter type given at construction; it is passed to the adapter with each list this
	 * handler binds.
	 */
	private final String filterType;

	ConsumerDetailHandler(ConsumerDetailMain owner,String filterType) {
		this.owner = owner;
		this.filterType=filterType;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = null;
		String info = "";
		String status;
		switch (msg.what) {
		case 200:
			map = (HashMap<String, Object>) msg.obj;
			status = (String) map.get("status");
			info = (String) map.get("info");

			if (status.equals("1")) {

				owner.detailList = (LinkedList<ConsumerDetail>) map.get("customdetailList");
				owner.pageInfo = (Pageinfo) map.get("pageinfo");
				// The refresh listener reads totalPages to decide whether a pull-up may request
				// another page.
				owner.totalPages= owner.pageInfo.getTotalPages();

				if (owner.detailList != null) {
					owner.adapter.setData(owner.detailList,this.filterType);

				} else {
					// A null list, not an empty one, triggers this message. An empty list takes its
					// place, so that a later refresh has a list to fill.
					owner.adapter.setData(owner.detailList = new LinkedList<ConsumerDetail>(), this.filterType);
					ToastUtil.show(owner, "你还没有相关的消费数据");
				}
			} else {
				ToastUtil.show(owner, info);
			}
			break;
		case -1:
			ToastUtil.show(owner, "连接超时！");
			break;
		case 500:
			ToastUtil.show(owner, "连接失败！");
			break;
		}

		owner.loadingDialog.cancel();
	}
}
