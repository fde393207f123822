/*
 * Runs on the thread that created it and applies the result of CityListFetchThread. On 200 it
 * builds the adapter from the names, attaches it and expands every group; on 500 or -1 it shows a
 * toast. The loading dialog is cancelled after every message.
 */
package com.beltator.mgolf.city;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.List;

@SuppressWarnings("unchecked")
class CityListHandler extends Handler {
	final CityActivity activity;

	CityListHandler(CityActivity cityActivity) {
		activity = cityActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200: {
			List<String> nameList = (List<String>) msg.obj;
			this.activity.adapter = new CityExpandableAdapter(this.activity, nameList);
			this.activity.cityList.setAdapter(this.activity.adapter);
			int groupCount = this.activity.adapter.getGroupCount();
			for(int i = 0;i< groupCount;i++){
				this.activity.cityList.expandGroup(i);
			}
			break;
		}
		case 500:
			ToastUtil.show(this.activity, "");
			break;
		case -1:
			ToastUtil.show(this.activity, "");
			break;

		}
		this.activity.loadingDialog.cancel();
	}
}
