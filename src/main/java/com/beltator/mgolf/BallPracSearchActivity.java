/*
 * Collects search criteria and starts a course search, or, when the searchMode extra is 1, a
 * practice search. City, date, time and course name are picked on screens started from
 * doClickSelect. Their results come back through onActivityResult, which updates the labels and
 * the date, defaultTime and cityEntity fields. Before each search or hand-off, the chosen date and
 * time are joined and written to static AppConfig fields, and the coordinates are read from
 * CityPrefs. Mode 0 builds request parameters for PracSearchThread with a PracSearchHandler; mode
 * 1 opens PracticeListAcitivity with intent extras.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.HistoryActivity;
import com.beltator.mgolf.calender.CalendarView;
import com.beltator.mgolf.city.CityActivity;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.DateUtils2;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.practice.PracticeListAcitivity;
import com.beltator.mgolf.time.TimeSingleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 打球的查询
 */
public class BallPracSearchActivity extends SwipeBackActivity implements View.OnClickListener{
	
	public CityEntity cityEntity;
	public String cityName;
	private Button searchButton;

	TextView tvLocation, tvDate, tvTime; // 位置、日期、时间
	private TextView tvBallName; // 球场名
	Dialog loadingDialog;
	private TextView tvCityTip,tvDateTip;
	private boolean today;
	
	private String defaultDate;
	private String date; // 打球日期
	private String defaultTime = "09:30";  //默认时间
	
	private int searchMode  = 0;   //0：  打球    1：  练球
	
	private void locateCurrent() {
		//第一次启动初始化
		if ("当前位置".equals(tvLocation.getText().toString())) {
			String cacheName = new CityPrefs(this).getCityName();
			if (cacheName != null) {
				tvLocation.setText(cacheName);    
				if(cacheName.equals(AppConfig.locatedCity)){
					tvCityTip.setVisibility(View.VISIBLE);
				}else{
					tvCityTip.setVisibility(View.GONE);
				}
			}
		}
	}

	private void initViews() {
		// 加载对话框的加载
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		
		tvLocation = (TextView) findViewById(R.id.tv_curlocation);   //显示当前位置
		tvCityTip = (TextView) findViewById(R.id.tv_city_tip);
		tvDate = (TextView) findViewById(R.id.tv_date);
		
		tvDateTip = (TextView)findViewById(R.id.tv_date_tip); 
		
		tvTime = (TextView) findViewById(R.id.tv_time);    //时间
		tvBallName = (TextView)findViewById(R.id.tv_ballname); //球场名称
		searchButton = (Button) findViewById(R.id.bt_search);
	}

	private CityEntity findCity(String name){
		CityDao cityDao = new CityDao(BallPracSearchActivity.this);
		CityEntity city = cityDao.getCityByName(name);
		return city;
	}
	
	private void initDate() {
		// The default play date is tomorrow: one day is added to now, and the result is formatted
		// both for display and for defaultDate. The time label starts at 09:30, and
		// AppConfig.showDate gets the display form.
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.setTime(new Date());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR);
		int minute = cal.get(Calendar.HOUR_OF_DAY);
		
		cal.add(Calendar.DATE, 1);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DATE);
		long ts = cal.getTimeInMillis();
		Date d1 = new Date(ts);
		String show=DateUtils2.formatShowDate(d1);
		String time = null;
		try {
			defaultDate= DateUtils2.formatDate(d1);
			AppConfig.showDate=show;
			time="09:30";
		} catch (Exception e) {
			e.printStackTrace();
		}
		tvDate.setText(show);
		tvTime.setText(time);
	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_searchball);
		// If the extra is absent, the current value 0 (course search) is kept.
		searchMode = getIntent().getIntExtra("searchMode", searchMode);
		
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.show(this, "网络似乎出问题了，请检查！");
		}
		
		initViews();
		locateCurrent();//首次进入定位
		initDate();
		bindListeners();
		if(loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}
	
	// 单击系统的返回按钮
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
		
		this.finish();
		}
		return false;
	}

	// 点击返回
	public void toBack(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(((MgApplication)getApplication()).isExiting()){
			finish();
		}
	}
	
	//启动球场预定
	private void startSpecialTime(String id){
		// The city id is stored first. syncQueryAndGetBallName is then called for its side effect
		// of filling the AppConfig date, time and dateTime fields before SpecialTimeActivity
		// opens.
		AppConfig.cityId = id;
		syncQueryAndGetBallName();
		startActivity(new Intent(this, SpecialTimeActivity.class));
	}
	
	
	// 选择相关图标，城市、日期、时间、球场  名称
	public void doClickSelect(View view) {
		if (!NetworkUtil.isNetworkAvailable(BallPracSearchActivity.this)) {
			ToastUtil.show(this, "亲，网络似乎有问题，请检查！");
			return;
		}
		Intent intent = null;
		switch (view.getId()) {
		case R.id.lay_city:
			intent = new Intent(this, CityActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.lay_date:   //球场日期
			intent = new Intent(this, CalendarView.class);
			startActivityForResult(intent, 1); 
			break;
		case R.id.lay_time:  //球场时间
			intent = new Intent(this, TimeSingleActivity.class);
			// The time picker gets the today flag from the last date result. When today is set and
			// no time has been passed yet, the time currently on the label seeds selectedTime.
			intent.putExtra("today", today);
			if(today && selectedTime==null){
				selectedTime = tvTime.getText().toString();
			}
			intent.putExtra("time", selectedTime);
			startActivityForResult(intent, 2); 
			break;
		case R.id.lay_ballname:  //所选球场
			intent = new Intent(this, BallnameActivity.class);
			startActivityForResult(intent, 3);
			break;
		}
	}
	
	//特价爆球
	public void doClickSpecialTime(View view) {
		switch (view.getId()) {
		case R.id.layout_special_time:
			// If no city has been chosen, the label text with the 市 suffix removed is looked up in
			// CityDao. When nothing matches, a toast is shown and the branch stops.
			if(cityEntity!=null){
				startSpecialTime(""+cityEntity.getId());
			}else{
				String cityName = tvLocation.getText().toString().replace("市","");
				CityDao cityDao = new CityDao(BallPracSearchActivity.this);
				cityEntity = cityDao.getCityByName(cityName);
				if(cityEntity==null){
					ToastUtil.show(BallPracSearchActivity.this, "请选择搜索城市");
					break;
				}
				startSpecialTime(""+cityEntity.getId());
			}
			break;
		default:
			break;
		}
	}

	// 当点击搜索按钮时执行的查询
	public void searchBalls() {
		PracSearchHandler handler = new PracSearchHandler(this);
		
		// This call also sets AppConfig.dateTime, not only the name. The default placeholder from
		// R.string.tv_ballname is turned into null, so no course filter is sent.
		String ballName = syncQueryAndGetBallName();
		ballName = getResources().getString(R.string.tv_ballname).equals(ballName) ? null : ballName;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
		CityPrefs cityPrefs = new CityPrefs(getApplicationContext());
		String longitude = cityPrefs.getLongitude();
		String latitude = cityPrefs.getLatitude();
		params.add(new BasicNameValuePair("m", "Ball"));   
		params.add(new BasicNameValuePair("a", "ballsearch"));   
		// cityEntity must be non-null here; onClick resolves it from the location label before
		// calling searchByMode.
		params.add(new BasicNameValuePair("cityid", cityEntity.getId()+"")); 
		params.add(new BasicNameValuePair("longitude", longitude+"")); 
		params.add(new BasicNameValuePair("latitude", latitude+""));              
		params.add(new BasicNameValuePair("date", AppConfig.dateTime));  //用来查询   开球时间--日期（时间）
		params.add(new BasicNameValuePair("ballname", ballName));   
		
		params.add(new BasicNameValuePair("order", "1"));
		params.add(new BasicNameValuePair("type", "3"));
		params.add(new BasicNameValuePair("terminal", "1"));  //  安卓----1
		AppConfig.cityId = cityEntity.getId()+"";
		// The loading dialog is shown before the request thread starts.
		loadingDialog.show();
		new PracSearchThread(this, params, handler).start();
	}

	// 当点击搜索按钮时，需要时间格式作为参数传过去
	public String syncQueryAndGetBallName(){
		// An unset date, including the text "null", falls back to tomorrow's defaultDate. In both
		// branches AppConfig.dateTime becomes the date, a space, the time and ":00"; for example,
		// a defaultTime of 09:30 gives the date followed by " 09:30:00".
		if (date == null || date.equals("null") || date.equals("")) {
			date = defaultDate;  //页面默认是加载的  defaultDate ： 当前时间+1
			
			if(defaultTime==null){
				defaultTime = tvTime.getText().toString();
			}
			AppConfig.date=date;  //默认日期
			AppConfig.time=defaultTime;  //默认时间
			String time=date+" "+defaultTime+":00";
			AppConfig.dateTime=time;
		} else {
			AppConfig.date=date;
			AppConfig.time=defaultTime;
			String time=date+" "+defaultTime+":00";
			AppConfig.dateTime=time;  //打球时间
		}
		
		// The tag holds the full course name set in onActivityResult, while the text may be cut to
		// nine characters, so the tag is preferred when present.
		Object tag = tvBallName.getTag();
		return tag!=null?tag.toString():tvBallName.getText().toString();
	}

	private String selectedTime=null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		// This branches on resultCode, not requestCode, so each picker screen must return its own
		// code: 0 for city, 1 for date, 2 for time, 3 for course. A null data intent is ignored.
		switch (resultCode) {
		case 0:  //一级城市事件
			cityEntity = (CityEntity) data.getSerializableExtra("city");
			if(cityEntity!=null){
				cityName = cityEntity.getName();
				tvLocation.setText(cityName);
				// The tip is visible only for the located city. The name is also stored in
				// AppConfig and CityPrefs, so locateCurrent shows it on the next launch.
				if(cityName.equals(AppConfig.locatedCity)){
					tvCityTip.setVisibility(View.VISIBLE);
				}else{
					tvCityTip.setVisibility(View.GONE);
				}
				
				AppConfig.cityName=cityName;
				new CityPrefs(this).setCityName(cityName);
			}
			break;

		case 1:// 日期选择返回
			String date = data.getStringExtra("date");
			String time = data.getStringExtra("time");
			today = data.getBooleanExtra("today", false);
			String showDate = data.getStringExtra("showDate");
			if (date != null) {
				this.date = date;
			}
			tvDate.setText(showDate);
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date dateReal = new Date();  // 当前日期
				Date selectedDate = simpleDateFormat.parse(date);  //选中的日期
				// The time from now to the parsed day's midnight, in milliseconds, divided by
				// 8.64E07 (one day) gives the days ahead. The current day is negative, giving 今天;
				// tomorrow falls between 0 and 1, giving 明天; the day after falls between 1 and 2,
				// giving 后天; later days clear the tip. If parsing fails, the tip is left
				// unchanged.
				double duration = (selectedDate.getTime()-dateReal.getTime())/8.64E07;
				if(duration<0){
					tvDateTip.setText("(今天)");
				}else if(duration>=0 && duration<1){
					tvDateTip.setText("(明天)");
				}else if(duration>=1 && duration<2){
					tvDateTip.setText("(后天)");
				}else{
					tvDateTip.setText("");
				}
			} catch (Exception e) {
			}
			
			// A non-empty time from the date picker replaces both the label and defaultTime.
			if(!StringUtils.isEmpty(time)){
				tvTime.setText(time);
				defaultTime = time;
			}
			break;
		case 2:  //时间分秒
			String tempTime = data.getStringExtra("time");
			if (tempTime != null) {
				this.defaultTime = tempTime;
			}
			// A null time keeps the previous defaultTime, but the label is still rewritten with
			// it.
			tvTime.setText(defaultTime);
			break;
			
		case 3:  ///  返回 球场
			String ballName = data.getStringExtra("ball").trim();  
			String cityname = data.getStringExtra("cityname");   //所在的城市
			if (ballName != null) { 
				if (ballName != null) {
					ballName = ballName.trim();
					tvBallName.setTag(ballName);
					// Names longer than nine characters are shown as their first nine characters
					// plus "..", so a twelve-character name appears as nine characters and two
					// dots. The full trimmed name stays in the tag.
					if(ballName.length()>9){
						ballName = ballName.substring(0,9)+"..";
					}
					tvBallName.setText(ballName);
				}
				
				// A course in another city also switches the location label to that city, and
				// onClick later resolves the city from this label.
				if(cityname!=null){
					tvLocation.setText(cityname);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_search:
			if(!NetworkUtil.isNetworkAvailable(this)){  //网络当前不好
				ToastUtil.show(this, "网络不给力，请检查！");
			}else{
				 // In both branches the city is looked up again from the location label text with
				 // 市 removed, so a label changed by a course pick takes effect in the search.
				 if(cityEntity!=null){
					 cityName=tvLocation.getText().toString();
					 //根据cityName查询城市 独一无二的ID标识
					String shortName=cityName.replace("市","");
					cityEntity = findCity(shortName);
					AppConfig.cityName=shortName;
				}else{
					 cityName=tvLocation.getText().toString();
					if(!StringUtils.isEmpty(cityName) && !"当前位置".equals(cityName)){
						String shortName=cityName.replace("市","");
						cityEntity = findCity(shortName);
						AppConfig.cityName=shortName;
					}else {
						// This branch runs when cityName is empty or is the placeholder text.
						if("当前位置".equals(cityName)){
							ToastUtil.show(BallPracSearchActivity.this, "请选择搜索城市");
							break;
						}
					}
				}
				searchByMode();
			}
			break;
		}
	}
	
	private void searchByMode(){
		// Values other than 0 and 1 start nothing.
		switch (searchMode) {
		case 0:
			searchBalls();
			break;
		case 1:
			startPracticeList();
			break;
		}
	}
	
	private void startPracticeList(){
		cityName=tvLocation.getText().toString();
		
		String time = null;
		// Dates are defaulted the same way as in syncQueryAndGetBallName. The difference is that
		// the default branch stores the label texts in AppConfig.showDate and AppConfig.time and
		// leaves AppConfig.date unset.
		if (date == null || date.equals("null") || date.equals("")) {
			date = defaultDate;  //页面默认是加载的  defaultDate ： 当前时间+1
			
			if(defaultTime==null){
				defaultTime = tvTime.getText().toString();
			}
			AppConfig.showDate=tvDate.getText().toString();  //用于显示的日期
			AppConfig.time=tvTime.getText().toString();
			time=date+" "+defaultTime+":00";
		} else {
			AppConfig.date=date;
			AppConfig.time=defaultTime;
			time=date+" "+defaultTime+":00";
		}
		
		AppConfig.dateTime=time;  //打球时间
		//球场名称
		Object tag = tvBallName.getTag();
		String ballName = tag!=null?tag.toString():tvBallName.getText().toString();
		ballName = getResources().getString(R.string.tv_ballname).equals(ballName) ? null : ballName;
		String cityId = String.valueOf(cityEntity.getId());
		// The title joins the location, date and time labels, separated by tabs.
		String practiceTitle = tvLocation.getText() + "\t" + tvDate.getText() + "\t" + tvTime.getText() ;
		CityPrefs cityPrefs = new CityPrefs(this);
		String longitude = cityPrefs.getLongitude();
		String latitude = cityPrefs.getLatitude();
		Intent intent = new Intent(this, PracticeListAcitivity.class);
		intent.putExtra("practitle", practiceTitle);
		intent.putExtra("cityid", cityId);
		intent.putExtra("rgname",ballName);
		intent.putExtra("cityname", tvLocation.getText().toString().trim());
		intent.putExtra("longitude", longitude+"");
		intent.putExtra("latitude", latitude+"");
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	public void toHistoryActivity(View view) {
		String time;
		if(!NetworkUtil.isNetworkAvailable(BallPracSearchActivity.this))
		{
			ToastUtil.show(BallPracSearchActivity.this, R.string.net_tip);
			return;
		}
		if (isLoggedIn()) {
			// This uses the same date defaulting as startPracticeList, then opens the history
			// screen.
			if (date == null || date.equals("null") || date.equals("")) {
				date = defaultDate;  //页面默认是加载的  defaultDate ： 当前时间+1
				
				if(defaultTime==null){
					defaultTime = tvTime.getText().toString();
				}
				AppConfig.showDate=tvDate.getText().toString();
				AppConfig.time=tvTime.getText().toString();
				time=date+" "+defaultTime+":00";
				AppConfig.dateTime=time;
			} else {
				AppConfig.date=date;
				AppConfig.time=defaultTime;
				time=date+" "+defaultTime+":00";
				AppConfig.dateTime=time;  //打球时间
			}
			startActivity(new Intent(this, HistoryActivity.class));
		} else {
			// When not logged in, LoginActivity receives the history screen's simple class name in
			// the "from" extra.
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("from", HistoryActivity.class.getSimpleName());
			startActivity(intent);
		}
	}
	
	/**
	 * The user counts as logged in when UserApi returns a non-null user id.
	 */
	private boolean isLoggedIn(){
		UserApi api = new UserApi(this);
		String id = api.getUserId();
		return id != null;
	}

}
