/*
 * Parses the weather reply for a course's city and shows the first day's weather on the course
 * page. The JSON "data" array is read by Gson into WeatherEntity days, and all of them are stored
 * on the activity. The first day fills the text, the layout's visibility and the icon. Any parse
 * or asset failure is only logged.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.beltator.mgolf.entity.WeatherEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 球场所在城市的天气：data 为逐日预报，第一天显示在球场页
 */
class CityWeatherCallback extends AjaxCallBack<String> {

	final BallInfoActivity activity;

	CityWeatherCallback(BallInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			JSONObject js = new JSONObject(t);
			JSONArray datas = js.getJSONArray("data");
			WeatherEntity[] days = new Gson().fromJson(datas.toString(), WeatherEntity[].class);
			// An empty data array changes nothing, so the weather views keep their previous state.
			if (days.length > 0) {
				activity.weathers = new ArrayList<WeatherEntity>(Arrays.asList(days));
				WeatherEntity today = days[0];
				activity.weatherText.setText(today.getWeather() + "  " + today.getTempler());
				activity.weatherLayout.setVisibility(View.VISIBLE);
				// 图标在 assets 中，名为 "a_*.png"
				String icon = "a_" + String.valueOf(today.getPic()).replace("a_", "").replace(".gif", ".png");
				// A missing asset makes open throw; the text and layout were already updated by
				// then, and only the icon is skipped.
				Bitmap bmp = BitmapFactory.decodeStream(activity.getAssets().open(icon));
				if (bmp != null) {
					activity.weatherIcon.setImageBitmap(bmp);
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
