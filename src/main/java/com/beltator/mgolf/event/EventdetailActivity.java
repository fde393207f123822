/*
 * Shows one golf event's details, taking the EventEntity passed in the "event" intent extra and
 * loading its HTML description into a WebView. onCreate runs the steps in a fixed order: it
 * registers a broadcast receiver, configures social sharing, reads the event, builds the views,
 * starts the background detail request and binds the join button. The loaded detail drives the
 * join button label, the join flow and the share text. Joining branches on the event's submit flag
 * and the detail's writesign value, and it sends users without a stored user id to the login
 * screen.
 */
package com.beltator.mgolf.event;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EventdetailActivity extends SwipeBackActivity {

	private WebView webView;
	private EventEntity event;
	private Button joinButton, shareButton;
	protected int mode = 1;
	/**
	 * Stays null until the detail request succeeds, so onJoinClick and share both check it before
	 * use.
	 */
	EventDetailEntity detail;

	Dialog loadingDialog;

	private FrontiaSocialShare socialShare;
	private FrontiaSocialShareContent content = new FrontiaSocialShareContent();


	/**
	 * 绑定立即参加事件
	 */
	private void bindJoinClick() {
		joinButton.setOnClickListener(new EventdetailButtonListener(this));
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregisterReceiver throws IllegalArgumentException for a receiver that was never
	 * registered.
	 */
	private EventdetailReceiver shareReceiver;

	private void registerShareReceiver() {
		shareReceiver = new EventdetailReceiver(this);
		// The action is AddCommActivity's simple class name, so only broadcasts sent with that
		// exact action reach the receiver.
		IntentFilter iFilter = new IntentFilter(
				AddCommActivity.class.getSimpleName());
		
		registerReceiver(shareReceiver, iFilter);
	}

	private Handler handler = new Handler();

	/**
	 * 加载活动
	 */
	private void loadEvent() {
		Intent intent = getIntent();
		// The caller must supply an EventEntity under "event"; initViews and the request read it
		// without a null check.
		event = (EventEntity) intent.getSerializableExtra("event");
	}

	/**
	 * 初始化各个view对象
	 */
	@SuppressLint("NewApi")
    private void initViews() {
		loadingDialog = new Dialog(EventdetailActivity.this,
				R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(
			new AlertWebChromeClient(this));

		shareButton = (Button) findViewById(R.id.bt_share);
		joinButton = (Button) findViewById(R.id.bt_event);
		// Without a logo the share button is hidden, because share() builds its image URL from the
		// logo.
		if (event.getLogo() == null) {
			shareButton.setVisibility(android.view.View.GONE);
		}
		// A submit value of 1 means the event is open and 0 means it has expired; any other value
		// leaves the button as the layout defines it.
		if (event.getSubmit() == 1) {
			joinButton.setBackground(this.getResources().getDrawable(
					R.drawable.bt_green_yuan_all_selector));
			joinButton.setPadding(10, 10, 10, 10);
			joinButton.setClickable(true);
		} else if (event.getSubmit() == 0) {
			joinButton.setPadding(10, 10, 10, 10);
			joinButton.setBackground(this.getResources().getDrawable(
					R.drawable.bt_gray_yuan_press));
			joinButton.setClickable(false);
			joinButton.setText("活动已过期");
		}
	}

	/**
	 * 请求活动详情
	 */
	private void requestEventDetail() {
		// When the network is down, only a toast is shown and nothing is retried, so detail stays
		// null and the join and share actions do nothing.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(EventdetailActivity.this, "网络似乎有些问题，请检查！");
		} else {
			EventdetailLoadHandler callback = new EventdetailLoadHandler(
					EventdetailActivity.this);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "EventPro"));
			params.add(new BasicNameValuePair("a", "eventdetail"));
			params.add(new BasicNameValuePair("eveid", event.getId() + ""));
			params.add(new BasicNameValuePair("terminal", "1"));
			// The dialog is shown before the thread starts, and showDetail cancels it once the
			// content is displayed.
			loadingDialog.show();
			Thread thread = new EventdetailFetchThread(EventdetailActivity.this,
					params, callback);
			thread.start();
		}
	}

	private void showJoinConfirm() {
		AlertDialog.Builder joinDialog = new AlertDialog.Builder(this,
				R.style.MyDialogTheme);
		String confirmMsg = "<h5>参加活动<h5>"+"您确定要参加此项活动吗？";
		joinDialog.setCancelable(false).setMessage(
				Html.fromHtml(confirmMsg));
		// Confirming hands control to EventdetailReloadListener; the null cancel listener only
		// dismisses the dialog.
		joinDialog.setPositiveButton("确定", new EventdetailReloadListener(this));
		joinDialog.setNegativeButton("取消", null);
		joinDialog.create();
		joinDialog.show();
	}
	
	private boolean isLoggedIn() {
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();

		// Any non-null user id counts as logged in, including an empty string.
		return userId != null;
	}

	protected void showSuccess(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
		String m = "<h5>成功</h5>" + msg;
		builder.setCancelable(false);
		builder.setMessage(Html.fromHtml(m));
		builder.setNegativeButton("确定", null);
		builder.create().show();
	}

	/**
	 * Takes a View so that it can be wired as an onClick handler from the layout.
	 */
	public void btBack(View view) {
		finish();
	}

	@SuppressLint("JavascriptInterface")
    protected void showDetail() {
		String content = detail.getContent();
		webView.getSettings().setJavaScriptEnabled(true);
		// The encoding argument is null, so the charset comes only from the MIME type string.
		webView.loadData(content, "text/html;charset=UTF-8", null);
		// Below Android 4.2 script reaches any public method of a bridged object.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(new EventdetailHolder(this),"demo");
		// The label follows writesign: 0 gives "我要报名", which opens the enrolment form, and 1 gives
		// "我要参加", which asks for confirmation.
		if(event.getSubmit()==1){
			String joinStr = null;
			if(detail.getWritesign() ==0){//填写报名信息
				joinStr = "我要报名";
			}else if(detail.getWritesign() ==1){
				joinStr = "我要参加";
			}
			joinButton.setText(joinStr);
		}
		// 隐藏加载webview的进度条
		loadingDialog.cancel();
	}
	/**
	 * 立即参加事件
	 */
	public void onJoinClick(){
		// Taps that arrive before the detail has loaded fall through both branches and do nothing
		// on an open event.
		if (event.getSubmit() == 1 && detail != null){//报名
			if(detail.getWritesign()==0){//填写报名信息
				if(isLoggedIn()){
					Intent intent = new Intent(this,EventEnrollingActivity.class);
					intent.putExtra("edetail", detail);
					startActivity(intent);
				}else{//未登录,去登录界面
					// The login screen receives this activity's simple class name and the event id
					// as a string, the same extras that joinEventList sends.
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("from", EventdetailActivity.class
							.getSimpleName());
					intent.putExtra("proid", event.getId() + "");// 活动id

					startActivity(intent);
				}
			}else if(detail.getWritesign()==1){
				if (isLoggedIn()) {
					showJoinConfirm();
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("from", EventdetailActivity.class
							.getSimpleName());
					intent.putExtra("proid", event.getId() + "");// 活动id

					startActivity(intent);
				}
			}
		}else if (event.getSubmit() == 0){
			ToastUtil.show(this, "活动已过期");
		}

	}

	/**
	 * Starts the join request on a background thread; its result goes to EventActionHandler, which
	 * is created here with this activity.
	 */
	protected void fetchDetailInfo() {
		EventActionHandler callback = new EventActionHandler(
				EventdetailActivity.this);

		Thread thread = new EventJoinThread(EventdetailActivity.this,
				callback);
		thread.start();
	}

	/**
	 * 查看参加活动人员列表
	 * 
	 * @param view
	 */
	public void joinEventList(View view) {
		if (isLoggedIn()) {
			Intent intent = new Intent(this,
					EventJoinPersonsListActivity.class);
			intent.putExtra("eventid", event.getId() + "");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("from", EventdetailActivity.class
					.getSimpleName());
			intent.putExtra("proid", event.getId() + "");
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event_detail);
		// The order matters: loadEvent must run before initViews and requestEventDetail, since
		// both read event, and initViews must run before requestEventDetail, since it creates
		// loadingDialog.
		registerShareReceiver();
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(this);
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(this);
		// Each client id is keyed by the MediaType's string form, and the QQ friend entry also
		// gets a display name.
		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN
				.toString(), "YOUR_WEIXIN_APP_ID");
		socialShare.setClientId(
				FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
				"YOUR_SINAWEIBO_APP_KEY");
		socialShare.setClientId(
				FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
		socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND
				.toString(), "YOUR_QQ_APP_ID");
		socialShare.setClientName(
				FrontiaAuthorization.MediaType.QQFRIEND.toString(), "示例应用");
		loadEvent();
		initViews();
		requestEventDetail();
		bindJoinClick();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(shareReceiver);
	}

	/**
	 * 回退键，返回界面
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) finishes the screen; the method returns false
		// for every key, so no key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// An application-wide exit flag closes this screen whenever it returns to the foreground.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	public void share(View view) {//分享
		if (detail == null) {
			return;
		}

		content.setTitle("活动："+event.getTitle());
		if(detail.getMobile()==null){}
		
		// The parts are joined with no separators, for example title + start time + "至" + end time
		// + address + price, followed by the closing phrase.
		content.setContent(detail.getTitle()+detail.getBtime()+"至"+detail.getEtime()+detail.getAddress()+detail.getPrice()+"使用打球参加！");
		// The logo URL is passed with size parameter 1 to get the image link used in the share
		// card.
		String imageUrl = ImageUrlUtils.getSizedImageUrl(event.getLogo(), 1);
		
		content.setLinkUrl(AppConfig.shareUrl);
		content.setImageUri(Uri.parse(imageUrl));

		// The share sheet is anchored to the window's decor view with the dark theme, and the
		// outcome is reported to ShareResultListener.
		socialShare.show(getWindow().getDecorView(), content,
				FrontiaSocialShare.FrontiaTheme.DARK, new ShareResultListener(this));
	}
}
