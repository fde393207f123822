/*
 * Applies CitySearchThread's result on the UI thread. The city names become the auto-complete
 * suggestions, and cityMap is rebuilt from name to entity for the confirm button to use. A 500
 * message shows a toast and leaves the previous suggestions and map in place.
 */
package com.beltator.mgolf.city;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unchecked")
class SearchResultHandler extends Handler {
	final CityActivity activity;

	SearchResultHandler(CityActivity cityActivity) {
		activity = cityActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200: {
			ArrayList<CityEntity> list = (ArrayList<CityEntity>) msg.obj;
			String[] cityNames = new String[list.size()];
			// 初始化 Map
			this.activity.cityMap = new HashMap<String, CityEntity>();
			for (int i = 0; i < list.size(); i++) {
				CityEntity cityEntity = list.get(i);
				cityNames[i] = cityEntity.getName();
				// With duplicate names, both appear in the suggestions, but the map keeps the
				// later entity.
				this.activity.cityMap.put(cityEntity.getName(), cityEntity);
			}
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
					activity,
					android.R.layout.simple_dropdown_item_1line,
					cityNames);
			activity.searchView.setAdapter(adapter1);
			activity.searchView.setOnFocusChangeListener(new DropDownFocusListener(this));
			break;
		}
		case 500:
			ToastUtil.show(activity, "");
			break;
		}

	}
}
