/*
 * Shows one golf course as a list header, with name, image, weather, date and time, and package or
 * special-price rows, above a list of distributors. onCreate reads the intent and builds the
 * header. It then starts background requests for course info and, when opened from the
 * special-time screen, for group prices. Next it binds the adapter and click listeners, and it
 * loads weather only when no "from" extra is present. Results come back through handler objects,
 * and ballInfo must be filled before showBallInfo, loadBallImage or share read it. Date and time
 * picks write the static AppConfig fields and trigger a reload.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.adapter.DistributorAdapter2;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.BallDistriEntity;
import com.beltator.mgolf.entity.BallInfoEntity;
import com.beltator.mgolf.entity.WeatherEntity;
import com.beltator.mgolf.entity.ball.GroupPriceEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.SignUtils;
import com.beltator.mgolf.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 球场信息、代理、特价页面
 */
public class BallInfoActivity extends SwipeBackActivity {

	ImageView ballImage;
	private TextView nameText;
	ImageView weatherIcon;
	TextView weatherText;
	TextView dateText, timeText;
	private ListView distributorListView;
	private LinearLayout headerLayout;

	private LinearLayout taocanLayout, youhuiLayout, allLayout;

	private TextView allYouhuiText, allTaocanText;
	
	private TextView youhuiTimeText;

	RelativeLayout weatherLayout;
	private RelativeLayout negativeLayout, detailLayout;
	private RelativeLayout dateLayout, timeLayout;

	String ballId;
	private String fromType;

	private ArrayList<BallDistriEntity> distributors;

	private DistributorAdapter2 distributorAdapter;
	Dialog loadingDialog;

	// 社会化分享
	private FrontiaSocialShare socialShare;
	/**
	 * Reused across shares; share() overwrites its title, content, link and image each time.
	 */
	private FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();
	/**
	 * Set by loadBallImage, so share needs that method to have run first.
	 */
	private String shareImageUrl;
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		if(app.isExiting()){
			finish();
		}
	}


	/**
	 * 加载球场信息
	 */
	private void loadBallInfo(int mode) {
		// mode is handed to the result handler. onCreate passes the mode field, which keeps its
		// default 0 in this class, and reloads after a date or time pick pass 1.
		BallInfoResultHandler ballInfoResultHandler = new BallInfoResultHandler(this, mode);
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("m", "Ball"));
		parameters.add(new BasicNameValuePair("a", "ballinfo"));
		parameters.add(new BasicNameValuePair("ballid", ballId));
		// The date parameter is the static AppConfig.dateTime, so a new date or time must be
		// written there before this is called.
		parameters.add(new BasicNameValuePair("date", AppConfig.dateTime));
		parameters.add(new BasicNameValuePair("terminal", "1"));
		// The dialog is created in initViews, which must run before this method.
		loadingDialog.show();
		new BallInfoRequestThread2(this, parameters, ballInfoResultHandler).start();
	}

	private void bindDistributorAdapter() {
		distributorListView.setAdapter(distributorAdapter);
	}

	private void initViews() {
		nameText = (TextView) findViewById(R.id.tvtitle);

		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		
		distributorListView = (ListView) findViewById(R.id.lv_distributor);
		// The header is inflated separately and added with addHeaderView, so every header view is
		// looked up on headerLayout rather than the activity.
		headerLayout = (LinearLayout) View.inflate(this, R.layout.head_ball, null);
		distributorHeader = headerLayout.findViewById(R.id.daili_borld);
		weatherLayout = (RelativeLayout) headerLayout.findViewById(R.id.relayoutweather);
		weatherLayout.setVisibility(View.GONE);
		weatherText = (TextView) headerLayout.findViewById(R.id.tv_weather);
		weatherIcon = (ImageView) headerLayout.findViewById(R.id.img_whether);
		dateText = (TextView) headerLayout.findViewById(R.id.tv_date);
		timeText = (TextView) headerLayout.findViewById(R.id.tv_time);

		weatherClickLayout = (LinearLayout) headerLayout.findViewById(R.id.layout_towheather);
		ballImage = (ImageView) headerLayout.findViewById(R.id.ball_img);
		negativeLayout = (RelativeLayout) headerLayout.findViewById(R.id.head_layout_nagtive);
		detailLayout = (RelativeLayout) headerLayout.findViewById(R.id.head_layout_detail);
		dateLayout = (RelativeLayout) headerLayout.findViewById(R.id.layout_date);
		timeLayout = (RelativeLayout) headerLayout.findViewById(R.id.layout_time);
		
		youhuiLayout = (LinearLayout) headerLayout.findViewById(R.id.a_layout_youhui);
		youhuiTimeText = (TextView) headerLayout.findViewById(R.id.a_tv_youhui_time);
		taocanLayout = (LinearLayout) headerLayout.findViewById(R.id.b_layout_taocan);
		allLayout = (LinearLayout) headerLayout.findViewById(R.id.c_layout_all);
		allYouhuiText = (TextView) headerLayout.findViewById(R.id.c_tv_all_youhui);
		allTaocanText = (TextView) headerLayout.findViewById(R.id.c_tv_all_taocan);
		
		youhuiLayout.setOnClickListener(new SpecialClickListener(this));
		taocanLayout.setOnClickListener(new GroupPriceClickListener(this));
		allYouhuiText.setOnClickListener(new SpecialClickListener(this));
		allTaocanText.setOnClickListener(new GroupPriceClickListener(this));
		
		// Added before bindDistributorAdapter calls setAdapter, an order that older ListView
		// versions require for header views.
		distributorListView.addHeaderView(headerLayout);
		distributors = new ArrayList<BallDistriEntity>();
		// Uses ballId, so readIntentExtras must run first; the adapter receives the same
		// distributors list that showBallInfo later refills.
		distributorAdapter = new DistributorAdapter2(ballId, distributorListView, this, distributors);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		ballId = intent.getStringExtra("ballid");
		// Compared with SpecialTimeActivity's simple name to decide whether group prices load and
		// whether the special-price row may show.
		fromType = intent.getStringExtra("fromtype");// 标记从特价页面跳转而来
		showDate = intent.getStringExtra("showDate");
		selectedTime = intent.getStringExtra("time");
	}


	private String showDate;
	private String selectedDate, selectedTime;

	final void loadBallImage() {
		BallImageHandler imageHandler = new BallImageHandler(this);
		String imgStr = ballInfo.getBallimag();
		String[] imageStrs = imgStr.split(",");
		// Only the first URL of the comma-separated image list is used, requested with one size
		// code for the header image and another for the share image.
		String finalUrl = ImageUrlUtils.getSizedImageUrl(imageStrs[0], 4);
		
		shareImageUrl = ImageUrlUtils.getSizedImageUrl(imageStrs[0], 1);
		
		LogUtil.log(tag, finalUrl + "");
		new ImageDownloadThread(this, finalUrl, imageHandler).start();
	}

	private void bindClickListeners() {
		weatherClickLayout.setOnClickListener(createWeatherClickListener());
		ballImage.setOnClickListener(createBallImageClickListener());
		negativeLayout.setOnClickListener(createNegativeClickListener());
		detailLayout.setOnClickListener(createDetailClickListener());
		dateLayout.setOnClickListener(createDateClickListener());
		timeLayout.setOnClickListener(createTimeClickListener());
	}

	private View.OnClickListener createTimeClickListener() {
		return new TimeClickListener(this);
	}

	private View.OnClickListener createDateClickListener() {
		return new CalendarClickListener(this);
	}

	private View.OnClickListener createDetailClickListener() {
		return new BallTagClickListener(this);
	}

	private View.OnClickListener createNegativeClickListener() {
		return new RoutePlanClickListener(this);
	}


	/**
	 * 加载特价套餐、团购信息
	 */
	private void loadGroupPrice() {
		BallInfoPriceHandler priceHandler = new BallInfoPriceHandler(this);
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("m", "Ball"));
		parameters.add(new BasicNameValuePair("a", "groupprice"));
		parameters.add(new BasicNameValuePair("ballid", ballId));
		String time = AppConfig.dateTime;
		parameters.add(new BasicNameValuePair("date", time));
		parameters.add(new BasicNameValuePair("terminal", "1"));
		loadingDialog.show();
		// Shows the same loading dialog as loadBallInfo but runs through BallInfoRequestThread,
		// with its result going to BallInfoPriceHandler.
		new BallInfoRequestThread(this, parameters, priceHandler).start();
	}

	public void btMapBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ball_info);

		// The shared social-share instance gets this context and per-platform client IDs before
		// any share panel is shown.
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(this);

		// 配置各平台Client ID
		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(), "");
		socialShare.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "");
		socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "");
		socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "");
		socialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "");

		readIntentExtras();
		initViews();
		loadBallInfo(mode);
		if(SpecialTimeActivity.class.getSimpleName().equals(fromType)){
			loadGroupPrice();
		}
		bindDistributorAdapter();
		bindClickListeners();
		
		// The "from" extra is kept in a field, and weather is fetched only when it is absent;
		// loadWeather reads the extra again itself.
		from = getIntent().getStringExtra("from");
		if(from == null){
			loadWeather();
		}
		
    }

	String from;

	
	protected void showBallInfo() {
		String title = ballInfo.getBallname();
		nameText.setText(title);
		
		// Without a fromType the shared AppConfig date and time are shown; with one, the values
		// from the intent or a later pick are shown.
		if (fromType == null) {
			dateText.setText(AppConfig.showDate);
			if (!isToday) {
				timeText.setText(AppConfig.time);
			}
			// For today, a displayed time earlier than timeLimit is raised to the limit: with
			// "07:30" shown and limit "09:00" the text becomes "09:00", while "10:00" is kept.
			// Text that does not parse as HH:mm is logged and left unchanged.
			if (timeLimit != null && isToday) {
				@SuppressWarnings("SimpleDateFormat")
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
				Date limitTime;
				try {
					limitTime = timeFormat.parse(timeLimit);
					if(timeFormat.parse(timeText.getText().toString()).getTime() < limitTime.getTime()){
						timeText.setText(timeLimit);
					}else{
						timeText.setText(timeText.getText().toString());
					}
				} catch (ParseException e) {
					ErrorLogger.logException(e);
				}
			}
		}else{
			dateText.setText(showDate);
			timeText.setText(selectedTime);
		}
		String packages = ballInfo.getPackages();//做套餐总数
		String specilcount = ballInfo.getSpecilcount();//做特价总数

		// Both counts arrive as strings and are parsed as ints. Two packages and no specials shows
		// the package row. The first three branches make one layout visible and leave the others
		// as they were; only the all-zero case hides all three.
		int zhuang = Integer.parseInt(packages);
		int tejia = Integer.parseInt(specilcount);
		if (zhuang > 0 && tejia == 0) {
			taocanLayout.setVisibility(View.VISIBLE);
		} else if (zhuang == 0 && tejia > 0) {
			if (!SpecialTimeActivity.class.getSimpleName().equals(fromType)) {
				youhuiTimeText.setText(ballInfo.getSpecilprice()+"");
				youhuiLayout.setVisibility(View.VISIBLE);
			}
		} else if (zhuang > 0 && tejia > 0) {
			allLayout.setVisibility(View.VISIBLE);
		} else {
			taocanLayout.setVisibility(View.GONE);
			youhuiLayout.setVisibility(View.GONE);
			allLayout.setVisibility(View.GONE);
		}

		ArrayList<BallDistriEntity> distributorList = ballInfo.getDistributorList();
		// Cleared and refilled in place so the adapter keeps working on the same list instance.
		if (distributors != null) {
			distributors.clear();
			distributors.addAll(distributorList);
		}
		distributorAdapter.setData(distributors, ballInfo.getBook());
		// The distributor section header shows only when at least one distributor came back.
		if (distributors != null && distributors.size() > 0) {
			distributorHeader.setVisibility(View.VISIBLE);
		} else {
			distributorHeader.setVisibility(View.GONE);
		}
	}


	private LinearLayout weatherClickLayout;

	public View.OnClickListener createWeatherClickListener() {
		return new WeatherClickListener(this);
	}

	public View.OnClickListener createBallImageClickListener() {
		return new BallInfoImageClickListener(this);
	}
	

	public void loadWeather() {
		Intent intent = getIntent();
		String from = intent.getStringExtra("from");
		String cityName = null;
		//从首页进入时，按球场所在城市获取天气
		if (from != null && MainActivity.class.getSimpleName().equals(from)) {
			
			String cityId = ballInfo.getCity();
			cityName = new CityDao(this).getCityNameById(cityId);
		
		} else {
			cityName = new CityPrefs(this).getCityName();
		}
		
		//添加签名
		SignUtils signUtils = new SignUtils(this);
		// SignUtils builds the signed weather URL for the chosen city, and the response goes to
		// CityWeatherCallback.
		String url = signUtils.getWeatherUrl(cityName);
		FinalHttp http = new FinalHttp();
		http.get(url, new CityWeatherCallback(this));
	}

	
	private String tag = BallInfoActivity.class.getSimpleName();
	protected String timeLimit = null;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: 1 carries a picked date, 2 a picked time.
		switch (resultCode) {
		//日期
		case 1: {
			selectedDate = data.getStringExtra("date");
			String time = data.getStringExtra("time");
			isToday = data.getBooleanExtra("today", false);
			
			if (selectedDate != null) {
				showDate = data.getStringExtra("showDate");
				dateText.setText(showDate);
				if (!StringUtils.isEmpty(time)) {
					timeText.setText(time);
				}
				
				AppConfig.date = selectedDate;
				AppConfig.showDate = data.getStringExtra("showDate");
				// After a date pick the kept time is AppConfig.time, not the returned time, and
				// dateTime gets a seconds suffix: date D with time 08:00 gives "D 08:00:00".
				selectedTime = AppConfig.time;
				
				AppConfig.dateTime = new StringBuilder(String.valueOf(AppConfig.date)).append(" ").append(selectedTime).append(":00").toString();
				loadBallInfo(1);
				
				if(SpecialTimeActivity.class.getSimpleName().equals(fromType)){
					loadGroupPrice();
				}
			}
			break;
		}
		//时间
		case 2: {
			// Set as soon as a time result arrives, even when the returned time turns out to be
			// null.
			timeChanged = true;
			selectedTime = data.getStringExtra("time");
			
			if (selectedTime != null) {
				AppConfig.time = selectedTime;
				
				// This branch builds dateTime without the seconds suffix, so date D with time
				// 08:00 gives "D 08:00".
				AppConfig.dateTime = new StringBuilder(String.valueOf(AppConfig.date)).append(" ").append(selectedTime).toString();
				
				timeText.setText(selectedTime);
				loadBallInfo(1);
				
				if(SpecialTimeActivity.class.getSimpleName().equals(fromType)){
					loadGroupPrice();
				}
			}
			break;
		}
		default:
			break;
		}
	}

	boolean timeChanged;
	boolean isToday;
	ArrayList<WeatherEntity> weathers;
	protected BallInfoEntity ballInfo;
	private View distributorHeader;

	protected ArrayList<GroupPriceEntity> groupPrices;

	
	private int mode;

	public void share(View view) {
		shareContent.setTitle(ballInfo.getBallname());
		// The content joins the course name, tag and price with no separators.
		shareContent.setContent(ballInfo.getBallname() + ballInfo.getBalltag()
				+ "" + ballInfo.getPrice() + "" + "");
		shareContent.setLinkUrl(AppConfig.shareUrl);
		shareContent.setImageUri(Uri.parse(shareImageUrl));
		// The panel is anchored to the window's decor view, and share results go to ShareListener.
		socialShare.show(getWindow().getDecorView(), shareContent, FrontiaSocialShare.FrontiaTheme.DARK, new ShareListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
		}
		// Returning false leaves the back event unconsumed, so default handling still runs after
		// finish().
		return false;
	}
}
