/*
 * Looks up cities by name in the local database off the UI thread and posts the list to the
 * handler as what 200. If the lookup throws, it posts what 500 and logs the exception.
 */
package com.beltator.mgolf.city;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.ArrayList;

class CitySearchThread extends Thread {

	final CityActivity activity;	
	private final String text;
	private final Handler hander;

	CitySearchThread(CityActivity activity,String text, Handler handler) {
		this.activity = activity;
		this.text = text;
		this.hander = handler;
	}

	@Override
	public void run() {
		// 根据 name 查询城市
		try {
			CityDao cityDao = new CityDao(this.activity);
			ArrayList<CityEntity> list = cityDao.searchCitiesByName(text);
			Message.obtain(hander, 200, list).sendToTarget();
		} catch (Exception e) {
			Message.obtain(hander, 500)
			.sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
