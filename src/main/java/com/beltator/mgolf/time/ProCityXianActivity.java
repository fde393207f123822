/*
 * A linked province, city and area picker built from the bundled city.json asset. onCreate loads
 * the file into cityJson, then parseCityJson turns it into the provinces array, cityMap (province
 * name to city names) and areaMap (city name to area names). Moving the province wheel rebuilds
 * the city wheel, which in turn rebuilds the area wheel, each reset to its first entry. Moving the
 * area wheel only updates selectedArea. showChoose returns the three names under "reprovice",
 * "recity" and "rearea" with result code 9.
 */
package com.beltator.mgolf.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProCityXianActivity extends Activity implements OnWheelChangedListener{

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView areaWheel;
	private String[] provinces;
	private JSONObject cityJson;
	private TextView cancelButton;
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	private Map<String, String[]> areaMap = new HashMap<String, String[]>();
	private String selectedProvince;
	private String selectedCity;
	/**
	 * Starts as "", so a city with no areas puts "" rather than null into the result.
	 */
	private String selectedArea = "";
	private void updateAreas() {
		int val = cityWheel.getCurrentItem();
		// Needs selectedProvince set by updateCities and present as a cityMap key.
		selectedCity = cityMap.get(selectedProvince)[val];
		String areas[] = areaMap.get(selectedCity);
		// A city with no "a" list has no areaMap entry, so the area wheel shows one blank row and
		// the area is "".
		if (areas == null) {
			areas = new String[] { "" };
			selectedArea = "";
		} else {
			// cityMap has String keys, so this lookup by the int index finds nothing. The branch
			// then takes the city's first area, which matches the wheel reset to item 0 below.
			if (cityMap.get(val) == null) {
				if (areas != null) {
					selectedArea = areaMap.get(selectedCity)[0];
				}
			}
		}
		
		areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				areas));
		areaWheel.setCurrentItem(0);
	}
	/**
	 * 更新市
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		String cities[] = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				cities));
		// Resetting to the first city keeps the index in range for the new, possibly shorter list
		// before updateAreas reads it.
		cityWheel.setCurrentItem(0);
		updateAreas();
	}
	
	/**
	 * 解析城市Json数据
	 */
	private void parseCityJson() {
		try {
			// Expected shape is {"citylist":[{"p":province,"c":[{"n":city,"a":[{"s":area}]}]}]}.
			// For example, a province "X" with one city "Y" and no "a" gives provinces ["X"],
			// cityMap X→["Y"] and no areaMap entry for "Y".
			JSONArray citylist = cityJson.getJSONArray("citylist");
			provinces = new String[citylist.length()];
			for (int i = 0; i < citylist.length(); i++) {
				// 获取所有省份
				JSONObject provinceItem = citylist.getJSONObject(i);
				String pName = provinceItem.getString("p");
				provinces[i] = pName;
				
				// 获取该省份下所有城市
				JSONArray cArray = null;
				try {
					cArray = provinceItem.getJSONArray("c");
				} catch (Exception e) {
					// A province without a "c" array keeps its name in provinces but gets no
					// cityMap entry.
					continue;
				}
				String[] cAreaArray = new String[cArray.length()];
				for (int j = 0; j < cArray.length(); j++) {
					JSONObject cityItem = cArray.getJSONObject(j);
					String cName = cityItem.getString("n");
					cAreaArray[j] = cName;
					
					// 获取该城市下所有区
					JSONArray aArray = null;
					try {
						aArray = cityItem.getJSONArray("a");
					} catch (Exception e) {
						// The city name is already stored in cAreaArray, so skipping here leaves
						// out only its areaMap entry.
						continue;
					}
					String[] aNameArray = new String[aArray.length()];
					
					// 获取该城市下所有区的名称
					for (int k = 0; k < aArray.length(); k++) {
						JSONObject areaItem = aArray.getJSONObject(k);
						String aName = areaItem.getString("s");
						aNameArray[k] = aName;
					}
					// Keys are bare city names, so a name repeated under another province replaces
					// the earlier area list.
					areaMap.put(cName, aNameArray);
				}
				cityMap.put(pName, cAreaArray);
			}
		} catch (JSONException e) {
			// A JSONException ends parsing early, and any provinces slots not yet filled stay
			// null.
			e.printStackTrace();
		}
		cityJson = null;
	}
	
	private void loadCityJson() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = getAssets().open("city.json");
			InputStreamReader reader = new InputStreamReader(is, "utf-8");
			int len = -1;
			char[] buf = new char[1024];
			while ((len = reader.read(buf)) != -1) {
				// The reader decodes UTF-8 as a stream, so multi-byte characters may span chunks.
				sb.append(buf, 0, len);
			}
			is.close();
			// On a read or parse failure the exception is printed and cityJson is left unset.
			// parseCityJson needs it to be set.
			cityJson = new JSONObject(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void configureWindow() {
		Display mDisplay = getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用  
		  WindowManager.LayoutParams mParams = getWindow().getAttributes();  //获取对话框当前的参值 
		  mParams.width = (int) (mDisplay.getWidth() * 1.0)+1;             //宽度设置为屏幕的1.0
		  getWindow().setAttributes(mParams); 
		  getWindow().setGravity(Gravity.BOTTOM);
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateAreas();
		} else if (wheel == areaWheel) {
			selectedArea =areaMap.get(selectedCity)[newValue];
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citys);
		configureWindow();
		loadCityJson();
		provinceWheel = (WheelView)findViewById(R.id.id_province);
		provinceWheel.setWheelForeground(R.drawable.select_bg);
		cityWheel = (WheelView)findViewById(R.id.id_city);
		cityWheel.setWheelForeground(R.drawable.select_bg);
		areaWheel = (WheelView)findViewById(R.id.id_area);
		areaWheel.setWheelForeground(R.drawable.select_bg);
		cancelButton = (TextView) findViewById(R.id.bt_cancle);
		cancelButton.setOnClickListener(new ProCityFinishClickListener(this));
		parseCityJson();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,provinces));
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		areaWheel.addChangingListener(this);
		// 显示项
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		areaWheel.setVisibleItems(5);
		// This fills the city and area wheels for the first province, so both show data before any
		// scrolling.
		updateCities();
		updateAreas();
	}
	@Override
	protected void onResume() {
		super.onResume();

		MgApplication app = (MgApplication) this.getApplication();
		if (app.isExiting()) {
			this.finish();
		}
	}
	
	/**
	 * 选择城市的确定按钮
	 */
	@SuppressWarnings("static-access")
	public void showChoose(View v) {
		String resultProStr = selectedProvince;
		String resultCityStr = selectedCity;
		String resultAreaStr = selectedArea;
		Intent mIntent = new Intent(ProCityXianActivity.this, BallPracSearchActivity.class);

		mIntent.putExtra("reprovice", resultProStr);
		mIntent.putExtra("recity", resultCityStr);
		mIntent.putExtra("rearea", resultAreaStr);
		ProCityXianActivity.this.setResult(9, mIntent);
		this.finish();

	}
}
