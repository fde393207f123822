/*
 * Handles replies for SpecialWeekFragment2 on the main thread. It does nothing once the fragment
 * has no activity. Code -1 and code 500 show toasts, and code 200 shows the returned list or the
 * empty layout.
 */
package com.beltator.mgolf.ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class SpecialWeekHandler extends Handler {
	final SpecialWeekFragment2 fragment;
	
	SpecialWeekHandler(final SpecialWeekFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A detached fragment has no activity for toasts, so messages that arrive after detach are
		// dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			case -1: {
				ToastUtil.show(fragment.getActivity(), "连接超时！");
				break;
			}
			// Code 500 covers the I/O and other failures reported by the request thread.
			case 500: {
				ToastUtil.show(fragment.getActivity(), "未获得连接!");
				break;
			}
			case 200: {
				// The reply map is expected to hold "status", "info" and "specialList". A null
				// status would throw at equals.
				HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
				String status = (String) map.get("status");
				String info = (String) map.get("info");
				fragment.specials = (ArrayList<SpecialEntity>) map.get("specialList");
				// Only status "1" updates the list. A null list on success shows the empty layout,
				// and any other status shows info as a toast.
				if (status.equals("1")) {
					if(fragment.specials != null) {
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.listView.setAdapter(fragment.adapter);
						
						fragment.adapter.updateSpecials(fragment.specials);
						fragment.emptyLayout.setVisibility(View.GONE);
					} else {
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyLayout.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtil.show(fragment.getActivity(), info);
				}
				break;
			}
		}
	}

}
