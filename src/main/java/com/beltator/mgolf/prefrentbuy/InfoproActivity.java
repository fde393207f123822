/*
 * Shows one group-buy product. onCreate sets up sharing and image options, reads the product id
 * from the launching intent and binds the views, then shows a loading dialog and starts an
 * InfoproRequestThread whose result goes to an InfoproHandler. bindData fills the views from
 * proInfo and schedules the first countdown message to CountdownHandler one second later;
 * refreshCountdown redraws the days, hours and minutes text from remainingMillis. Buying needs a
 * network connection, time left and a logged-in user, and onDestroy drops any pending countdown
 * messages.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CommentAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.UrlInfo;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.entity.recpro.InfoPro;
import com.beltator.mgolf.myview.img.MyViewPager;
import com.beltator.mgolf.myview.ListViewForScrollView;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

public class InfoproActivity extends SwipeBackActivity {

	LinkedList<Evapro> evaproList;
	CommentAdapter adapter;
	ListViewForScrollView listView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private TextView priceView;
	private TextView originalPriceView;
	private TextView discountView;
	private TextView soldCountView;
	private TextView detailView;
	private TextView commentCountView;
	private TextView nameView;
	Button buyButton;

	/**
	 * Product details read by bindData, buy, share and toEventCommentList, so it must be set
	 * before any of them runs.
	 */
	InfoPro proInfo;
	DisplayImageOptions displayOptions;
	String imageUrl;
	/**
	 * Milliseconds left in the sale, set by updateCountdown. buy goes no further unless this is
	 * above zero.
	 */
	long remainingMillis;
	private long days;
	private long hours;
	private long minutes;

	TextView dateTimeView;
	MyViewPager pager;
	ImageView[] dots;
	ScrollView scrollView;
	Dialog loadingDialog;

	private ViewGroup dotContainer;
	private ImageView dot;

	/**
	 * Product attribute maps passed to ProAtrrActivity under the "proattr" extra.
	 */
	HashMap<String, HashMap<String, String>> proAttrs;

	private String proId;

	private FrontiaSocialShare socialShare;

	public List<UrlInfo> urlInfos = new ArrayList<UrlInfo>();
	private ImageLoadingListener imageListener = new FadeInImageListener();

	private FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();
	AtomicInteger counter = new AtomicInteger(0);

	/**
	 * Takes the remaining time in minutes, stores it as milliseconds and splits it into whole
	 * days, hours and minutes. For example, 1500 gives 90000000 ms, which is 1 day, 1 hour and 0
	 * minutes, shown as "1天1小时0分".
	 */
	private void updateCountdown(long remainingTime) {
		long mimsec = remainingTime * 1000 * 60;
		try {
			remainingMillis = mimsec;
			days = remainingMillis / (24 * 60 * 60 * 1000);
			hours = (remainingMillis - (days * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
			minutes = (remainingMillis - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000))
					/ (60 * 1000);
			dateTimeView.setText(days + "天" + hours + "小时" + minutes + "分");

		} catch (Exception e) {
		}
	}

	boolean ready = true;

	/**
	 * Builds one 20x20 indicator dot per banner URL and marks the first as selected. It then gives
	 * the pager an image adapter, plus page-change and touch listeners that receive this activity.
	 * initViews must already have bound dotContainer and pager; an empty array yields no dots.
	 */
	void setupBanner(String[] advUrls) {
		PagerHandler pagerHandler = new PagerHandler(this);
		dots = new ImageView[advUrls.length];

		for (int i = 0; i < advUrls.length; i++) {
			dot = new ImageView(this);
			dot.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
			dot.setPadding(5, 5, 5, 5);
			dots[i] = dot;

			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.xiaoyuan_select);
			} else {
				dots[i].setBackgroundResource(R.drawable.xiaoyuan_unselect);
			}

			dotContainer.addView(dots[i]);
		}

		pager.setAdapter(new ImagePagerAdapter(this, advUrls));// 设置适配器
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		pager.setOnTouchListener(new PagerTouchListener(this));
	}

	/**
	 * proId stays null if the launching intent has no "proid" extra.
	 */
	private void readProId() {

		Intent intent = getIntent();
		proId = intent.getStringExtra("proid");

	}

	/**
	 * The request parameters name the Customer module's infopro action for this proId with
	 * terminal 1. The loading dialog is shown before the thread starts, so initViews must already
	 * have created it.
	 */
	private void loadDetail() {
		InfoproHandler infoproInfoHandler = new InfoproHandler(this);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "Customer"));
		params.add(new BasicNameValuePair("a", "infopro"));
		params.add(new BasicNameValuePair("proid", proId));
		params.add(new BasicNameValuePair("terminal", "1"));

		loadingDialog.show();
		new InfoproRequestThread(this, params, infoproInfoHandler).start();
	}

	/**
	 * Receives the countdown messages; onDestroy clears it so that no message outlives the screen.
	 */
	final Handler handler = new CountdownHandler(this);

	protected boolean active;
	protected String proKey;

	/**
	 * Same split as updateCountdown, but it works from remainingMillis as already stored, with no
	 * minutes-to-milliseconds conversion and no exception guard. remainingMillis must therefore be
	 * updated before this is called.
	 */
	final void refreshCountdown() {
		days = remainingMillis / (24 * 60 * 60 * 1000);
		hours = (remainingMillis - (days * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		minutes = (remainingMillis - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000))
				/ (60 * 1000);
		dateTimeView.setText(days + "天" + hours + "小时" + minutes + "分");

	}

	private void initViews() {

		loadingDialog = new Dialog(InfoproActivity.this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		scrollView.smoothScrollTo(0, 0);
		priceView = (TextView) findViewById(R.id.tv_pro_pronprice);
		originalPriceView = (TextView) findViewById(R.id.tv_proinfo_prooprice);
		discountView = (TextView) findViewById(R.id.tv_pro_prodis);
		soldCountView = (TextView) findViewById(R.id.tv_infopro_procount);
		detailView = (TextView) findViewById(R.id.tv_infopro_prodetail);
		dateTimeView = (TextView) findViewById(R.id.tv_date_time);
		listView = (ListViewForScrollView) findViewById(R.id.list);
		adapter = new CommentAdapter(this, evaproList);
		listView.setAdapter(adapter);
		buyButton = (Button) findViewById(R.id.bt_buy);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
		nameView = (TextView) findViewById(R.id.tv_infopro_name);
		pager = (MyViewPager) findViewById(R.id.adv_pager);
		dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
	}

	private void initHelpers() {

	}

	/**
	 * A null stored user id means nobody is logged in.
	 */
	private boolean isLoggedIn() {
		UserApi userApi = new UserApi(this);
		return userApi.getUserId() != null;
	}

	public void btBack(View v) {
		finish();
	}

	/**
	 * Three checks, in order. With no network it shows a toast; with no time left it does nothing.
	 * Otherwise a logged-in user goes to attribute selection with the product and its attributes,
	 * and anyone else goes to login with from=infopro and the proid, after which this screen
	 * finishes.
	 */
	public void buy(View v) {
		if (!NetworkUtil.areNetworksConnected(this)) {
			ToastUtil.show(InfoproActivity.this,
					getString(R.string.net_tip));
		} else {
			if (remainingMillis > 0) {

				if (isLoggedIn()) {

					Intent intent = new Intent(InfoproActivity.this, ProAtrrActivity.class);
					intent.putExtra("infopro", proInfo);
					intent.putExtra("proattr", proAttrs);
					startActivity(intent);
				} else {
					Intent intent = new Intent(InfoproActivity.this, LoginActivity.class);
					intent.putExtra("from", "infopro");
					intent.putExtra("proid", proId);
					startActivity(intent);
					finish();
				}
			}
		}

	}

	/**
	 * timecount must be a decimal integer string: it is parsed with Long.parseLong twice, and
	 * anything else throws NumberFormatException.
	 */
	protected void bindData() {
		commentCountView.setText("评论(" + proInfo.getComnum() + ")");
		proInfo.getProoprice();
		priceView.setText("￥" + proInfo.getPronprice() );
		originalPriceView.setText("原价  ￥" + proInfo.getProoprice());
		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		discountView.setText(proInfo.getProdis() + "折");
		soldCountView.setText("已售出" + proInfo.getProcount() + "件");
		detailView.setText(proInfo.getProdetail());
		nameView.setText(proInfo.getProname());
		// A positive count leaves the buy button as it is. Zero or less marks the sale as ended,
		// greys the button and makes it unclickable.
		if (Long.parseLong(proInfo.getTimecount()) > 0) {

		} else {
			dateTimeView.setText("团购已经结束");

			buyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tv_all_round_gray));
			buyButton.setClickable(false);
		}
		updateCountdown(Long.parseLong(proInfo.getTimecount()));
		// Message what=1 is posted after 1000 ms to start the countdown.
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}

	public void lookSize(View v) {

	}

	public void lookpictxtdetail(View v) {// 查看图文详情
		Intent intent = new Intent();
		intent.setClass(this, PreBuyPicTxtActivity.class);
		intent.putExtra("proid", proId);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_info_pro);
		// Any failure while setting up the share component is caught, so the rest of onCreate
		// still runs.
		try {
			// 第一步： 获取分享组件
			socialShare = Frontia.getSocialShare();
			// 第二步： 设置授权的 Context
			socialShare.setContext(this);

			socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(),
					"YOUR_WEIXIN_APP_ID");
			socialShare.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
					"YOUR_SINAWEIBO_APP_KEY");
			socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
			socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(),
					"YOUR_QQ_APP_ID");
			socialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "玩转高尔夫");

		} catch (Exception e) {
		}
		// The launcher icon is shown while an image loads, for empty URIs and when loading fails.
		// Images are cached in memory and on disk, follow EXIF orientation and are not scaled.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).imageScaleType(ImageScaleType.NONE).build();
		// readProId must come before loadDetail because proId goes into the request, and initViews
		// must come before it because initViews creates loadingDialog.
		readProId();
		initViews();
		initHelpers();

		loadDetail();
	}

	@Override
	protected void onDestroy() {
		active = false;
		// A null token removes every pending message and callback, so no countdown message runs
		// against a destroyed activity.
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press event finishes the screen; repeat events from a held key are
		// ignored, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any resume while the application reports that it is exiting closes this screen, including
		// the first resume after onCreate.
		if (((MgApplication) getApplication()).isExiting()) {

			this.finish();
		}
	}

	/**
	 * Does nothing while StringUtils.isEmpty reports imageUrl empty. Otherwise it builds the share
	 * text and reports the outcome to a ShareListener; for example, name "A", discount 8 and price
	 * 100 give "A8折  ￥100尽在玩转高尔夫".
	 */
	public void share(View view) {

		if (!StringUtils.isEmpty(imageUrl)) {
			shareContent.setTitle(proInfo.getProname());
			shareContent.setContent(proInfo.getProname() + proInfo.getProdis() + "折  " + "￥"
					+ proInfo.getPronprice() + "尽在玩转高尔夫");
			shareContent.setLinkUrl(AppConfig.shareUrl);
			shareContent.setImageUri(Uri.parse(imageUrl));

			socialShare.show(getWindow().getDecorView(), shareContent,
					FrontiaSocialShare.FrontiaTheme.DARK, new ShareListener(this));
		}
	}

	/**
	 * Opens the full comment list for this product, tagged with reltab "deal"; proInfo must
	 * already be loaded.
	 */
	public void toEventCommentList(View v) {
		Intent intent = new Intent(InfoproActivity.this, MoreCommentList.class);
		intent.putExtra("proid", proInfo.getProid() + "");
		intent.putExtra("reltab", "deal");
		startActivity(intent);
	}

	public void toProdetail(View v) {

		ToastUtil.show(InfoproActivity.this, "这是商品详情");
	}

}
