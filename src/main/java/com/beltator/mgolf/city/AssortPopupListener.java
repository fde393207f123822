/*
 * Drives the side letter bar by scrolling the city list to the group for the touched letter and
 * showing that letter in a small centered popup. The popup is dismissed when the touch ends. It
 * reads the activity's adapter and list fields.
 */
package com.beltator.mgolf.city;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltator.mgolf.R;

/**
 * 侧边字母弹窗
 */
class AssortPopupListener implements AssortListener {

	PopupWindow popup;
	final CityActivity activity;
	TextView contentView;
	View popupView;
	
	AssortPopupListener(CityActivity cityActivity) {
		this.activity = cityActivity;
		// The popup content is inflated once here and reused by every popup this listener creates.
		this.popupView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_menu_layout, null);
		this.contentView= (TextView) popupView.findViewById(R.id.content);
	}

	@Override
	public void onReleased() {
		if(popup!=null){
			// 消失
			popup.dismiss();
		}
		// Cleared so that the next press creates and shows a new popup.
		popup = null;
	}

	@Override
	public void onLetterSelected(String str) {
		//滑动到指定位置
		int position  = activity.adapter.getIndexer().getLetterIndex().indexOfKey(str);
		// Group positions match key positions in the letter index. A value of -1 means no city
		// starts with this letter, and the list is not moved.
		if(position!=-1){
			activity.cityList.setSelectedGroup(position);
		}
		// 弹窗不存在时新建PopupWindow
		if (popup != null) {
			contentView.setText(str);
		} else {
			// Created once per press at 200 by 200 px, not focusable, and centered on the window.
			// Later letters in the same press only change the text.
			popup = new PopupWindow(this.popupView,200, 200, false);
			// 显示
			popup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
		contentView.setText(str);
		
	}

}
