/*
 * Shows one practice range: a header with a photo banner, opening hours, weather and links to
 * route, details, coaches and phone, sitting above a list of distributors for that range. onCreate
 * reads the range id, builds the views and adapter, shows the loading dialog and starts
 * PracInfoFetchThread with PracInfoHandler passed to it. refreshView then fills the header from
 * detail and gives distriList to the adapter. share and the MainActivity branch of loadWeather
 * both read detail, so detail must be loaded before either runs.
 */
package com.beltator.mgolf.practice;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.DistributorAdapter;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.PracDetailEntity;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.entity.WeatherEntity;
import com.beltator.mgolf.myview.img.MyViewPager;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.SignUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PracInfoActivity extends SwipeBackActivity {
	private ListView distributorList;
	private LinearLayout headView;
	private ImageLoadingListener loadingListener = new FadeInImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ViewGroup dotGroup;
	private ImageView dot;


	private RelativeLayout nativeLayout;
	private RelativeLayout detailLayout;
	private RelativeLayout coachLayout;
	private RelativeLayout phoneLayout;	
	@SuppressWarnings("unchecked")
	ArrayList<PracDistriEntity> distriList;
	DistributorAdapter adapter;
	private TextView startTimeView;
	private TextView titleView;
	protected PracDetailEntity detail;
	protected boolean touching;
	// written by AutoScrollTouchListener: false while the banner is touched
	boolean loaded;
	RelativeLayout weatherLayout;
	ImageView weatherImage;
	TextView weatherView;

	private LinearLayout toWeatherLayout;
	ArrayList<WeatherEntity> weatherList;
	String rgId;

	// 代理经销商图标
	private View agentView;

	ImageView[] dots;
	AtomicInteger pageIndex = new AtomicInteger(0);

	MyViewPager advPager;
	String from;

	Dialog loadingDialog;

	String imageUrl;
	DisplayImageOptions displayOptions;

	private String tag = PracInfoActivity.class.getSimpleName();
	
	private FrontiaSocialShare socialShare;
	private FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();
	
	/**
	 * Builds the loading dialog, inflates the header layout and finds its views, wires the header
	 * click listeners and creates the distributor adapter. The header is added here, before
	 * bindDistributorAdapter calls setAdapter. On platform versions before 4.4, ListView throws if
	 * a header is added after setAdapter.
	 */
	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		titleView = (TextView) findViewById(R.id.tvtitle);
		distributorList = (ListView) findViewById(R.id.lv_distributor);
		headView = (LinearLayout) View.inflate(this,
				R.layout.head_practice, null);
		agentView = headView.findViewById(R.id.daili_borld);
		weatherLayout = (RelativeLayout) headView.findViewById(R.id.relayoutweather);
		// The weather row starts hidden, and nothing in this class makes it visible.
		weatherLayout.setVisibility(View.GONE);

		weatherView = (TextView) headView.findViewById(R.id.tv_weather);
		weatherImage = (ImageView) headView.findViewById(R.id.img_whether);
		startTimeView = (TextView) headView.findViewById(R.id.tv_stime);
		toWeatherLayout = (LinearLayout) headView
				.findViewById(R.id.layout_towheather);
		advPager = (MyViewPager) headView.findViewById(R.id.adv_pager);
		dotGroup = (ViewGroup) headView.findViewById(R.id.viewGroup);

		nativeLayout = (RelativeLayout) headView
				.findViewById(R.id.layout_native);
		detailLayout = (RelativeLayout) headView
				.findViewById(R.id.layout_detail);
		coachLayout = (RelativeLayout) headView
				.findViewById(R.id.layout_coachs);
		phoneLayout = (RelativeLayout) headView.findViewById(R.id.layout_phone);

		nativeLayout.setOnClickListener(getNativeListener());
		detailLayout.setOnClickListener(getDetailListener());
		phoneLayout.setOnClickListener(getPhoneListener());
		coachLayout.setOnClickListener(getCoachListener());
		distributorList.addHeaderView(headView);
		// The adapter gets rgId and the current distriList. In onCreate nothing before this
		// assigns distriList, so it is still null here; entries reach the adapter later through
		// refreshEntities.
		adapter = new DistributorAdapter(rgId,distributorList, this, distriList);
	}

	/**
	 * rgId is used by the adapter and by the rginfo request; a missing extra leaves it null.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		rgId = intent.getStringExtra("rgid");
	}

	private void bindListeners() {
		toWeatherLayout.setOnClickListener(getWeatherListener());
		distributorList
				.setOnItemClickListener(new PracItemClickListener(this));
	}

	private void bindDistributorAdapter() {
		distributorList.setAdapter(adapter);
	}

	private View.OnClickListener getDetailListener() {
		return new TagDetailClickListener(this);
	}

	private View.OnClickListener getCoachListener() {
		return new CoachListClickListener(this);
	}

	private View.OnClickListener getNativeListener() {
		return new RoutePlanClickListener(this);
	}

	public void btBack(View view) {
		finish();
	}

	/**
	 * Needs detail already set, because rgname and stime are read without a null check. The agent
	 * icon ends up visible only when distriList holds at least one entry. A null or empty list
	 * leaves it gone, and a null list also skips the adapter refresh, so the old rows stay.
	 */
	protected void refreshView() {
		String rgname = detail.getRgname();
		titleView.setText(rgname);
		startTimeView.setText("营业时间\t\t" + detail.getStime());
		
		if (distriList != null) {
			agentView.setVisibility(View.GONE);
			adapter.refreshEntities(distriList);
		}
		
		// 是否有代理品牌 在此判断
		if (distriList != null && distriList.size() > 0) {
			agentView.setVisibility(View.VISIBLE);
		} else {
			agentView.setVisibility(View.GONE);
		}
		
	}

	public View.OnClickListener getPhoneListener() {
		return new CallPromptClickListener(this);
	}

	public View.OnClickListener getWeatherListener() {
		return new WeatherClickListener(this);
	}

	/**
	 * Chooses the city for the weather query. When the activity was opened from MainActivity, the
	 * city id in detail is turned into a name through CityDao; otherwise the name saved in
	 * CityPrefs is used. The request goes out asynchronously with FinalHttp to the signed URL from
	 * SignUtils, and WeatherCallback handles the response.
	 */
	public void loadWeather() {
		String from = getIntent().getStringExtra("from");
		String cityName;
		if (from != null
				&& MainActivity.class.getSimpleName().equals(from)) {
			// detail must already be loaded on this branch, or this line throws.
			String cityCode = detail.getCity();
			CityDao dao = new CityDao(this);
			cityName = dao.getCityNameById(cityCode);
		} else {
			CityPrefs prefs = new CityPrefs(this);
			cityName = prefs.getCityName();
		}
		SignUtils utils = new SignUtils(this);
		String sign = utils.getWeatherUrl(cityName);
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.get(sign,new WeatherCallback(this));
	}

	/**
	 * Creates one indicator dot per URI, 20 by 20 pixels with 5 pixels of padding. The first dot
	 * is drawn selected and the rest unselected. The method then attaches the pager adapter and
	 * the page-change and touch listeners. For three URIs, dots holds three views with index 0
	 * highlighted. dotGroup is not cleared first, so a second call appends another set.
	 */
	final void initBanner(String[] uris) {
		new PageSwitchHandler(PracInfoActivity.this);

		dots = new ImageView[uris.length];
		for(int i= 0; i<uris.length; i++) {
				dot = new ImageView(PracInfoActivity.this);
				dot.setLayoutParams(new RelativeLayout.LayoutParams(
						20, 20));
				dot.setPadding(5, 5, 5, 5);
				dots[i] = dot;

				if (i == 0) {
					dots[i].setBackgroundResource(R.drawable.xiaoyuan_select);
				} else {
					dots[i].setBackgroundResource(R.drawable.xiaoyuan_unselect);
				}

				dotGroup.addView(dots[i]);
		}
				advPager.setAdapter(new ImagePagerAdapter(
						PracInfoActivity.this, uris));
				advPager.setOnPageChangeListener(new PageIndicatorListener(
						PracInfoActivity.this));
				advPager.setOnTouchListener(new AutoScrollTouchListener(
						PracInfoActivity.this));
	}
	
	/**
	 * The URIs go to ImageLoadHandler. The bitmap fetched by BitmapDownloadThread comes only from
	 * the first comma-separated entry of detail.getRgimg(), passed through ImageUrlUtils with
	 * argument 5. For "a.jpg,b.jpg" only "a.jpg" is used, and a value with no comma is used whole.
	 * share later reuses imageUrl.
	 */
	void loadImage(String[] imageUris) {
		ImageLoadHandler imgHandler = new ImageLoadHandler(this, imageUris);
		imageUrl = ImageUrlUtils.getSizedImageUrl(detail.getRgimg().split(",")[0],
				5);
		LogUtil.log(tag, "imgurl=" + imageUrl);
		BitmapDownloadThread imgThread = new BitmapDownloadThread(
				PracInfoActivity.this, imageUrl, imgHandler);
		imgThread.start();
	}

	/**
	 * Sends the Range/rginfo request for this rgId on PracInfoFetchThread, and the reply goes to
	 * PracInfoHandler. loadingDialog is created in initViews, so initViews must run first.
	 */
	private void requestDistributors() {
		PracInfoHandler distributorHandler = new PracInfoHandler(this);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "Range"));
		params.add(new BasicNameValuePair("a", "rginfo"));
		params.add(new BasicNameValuePair("rgid", rgId));
		params.add(new BasicNameValuePair("terminal", "1"));
		loadingDialog.show();
		PracInfoFetchThread thread = new PracInfoFetchThread(this, params,
				distributorHandler);
		thread.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_prac_info);
		
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(this);
		// 注册微信分享工程的AppId
		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(),
						"YOUR_WEIXIN_APP_ID");
		// 注册新浪微博分享应用的AppKey
		socialShare.setClientId(
						FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
						"YOUR_SINAWEIBO_APP_KEY");

		// 注册QQ空间分享应用的AppKey
		socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(),
						"YOUR_QQ_APP_ID");

		// 注册QQ好友分享应用的AppKey
		socialShare.setClientId(
				FrontiaAuthorization.MediaType.QQFRIEND.toString(),
						"YOUR_QQ_APP_ID");
		// 设置QQ好友分享的应用名称
		socialShare
				.setClientName(
						FrontiaAuthorization.MediaType.QQFRIEND.toString(),
						"玩转高尔夫");
		
		// The stub, the empty-URI image and the failure image are all the same logo. Images are
		// cached in memory and on disk, and a corner radius of 0 keeps corners square.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.main_play_logo)
				.showImageForEmptyUri(R.drawable.main_play_logo)
				.showImageOnFail(R.drawable.main_play_logo).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();

		// Order matters here. readIntent sets rgId for the adapter and the request. initViews
		// creates the dialog and adapter that requestDistributors and bindDistributorAdapter use.
		readIntent();
		initViews();
		requestDistributors();
		bindDistributorAdapter();
		bindListeners();
		from = getIntent().getStringExtra("from");
		// Weather is fetched at start only when no from extra was passed, so loadWeather takes its
		// CityPrefs branch.
		if (from == null) {
			loadWeather();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press and ignores repeats (repeat count above 0). The method
		// returns false for every key without calling super, so no key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Leaves this screen whenever the application reports that it is exiting on resume.
        if(((MgApplication)getApplication()).isExiting()){
        	finish();
        }
	}
	
	public void share(View v) {
			// Builds the share text from detail's name and tag plus a fixed price line, links to
			// AppConfig.shareUrl and uses imageUrl as the picture. Both detail and loadImage must
			// have run before this. The panel opens over the decor view with the dark theme, and
			// ShareResultListener receives the outcome.
			shareContent.setTitle(detail.getRgname());
			shareContent.setContent(detail.getRgname()+detail.getRgtag()+"￥0起,使用打球高尔夫轻松订！");
			shareContent.setLinkUrl(AppConfig.shareUrl);
			shareContent.setImageUri(Uri.parse(imageUrl));
			socialShare.show(getWindow().getDecorView(), shareContent,
				FrontiaSocialShare.FrontiaTheme.DARK, new ShareResultListener(this));
	}

}
