/*
 * Shows one event, received as the "event" intent extra, with its details and comments. onCreate
 * reads the event, builds the views, then starts EventDetailThread with an EventDetailHandler to
 * fetch the detail, whose HTML showContent renders in a WebView. Comments arrive a page at a time
 * through EvaproThread and EvaproHandler; a touch listener on the scroll view asks for more pages.
 * The buttons share the event or open the comment, join and TiYan screens, and send users without
 * a user id to LoginActivity instead. A receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.beltator.mgolf.tiyan;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CommentAdapter;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.event.AddCommActivity;
import com.beltator.mgolf.event.JoinEventActivity;
import com.beltator.mgolf.myview.ListViewForScrollView;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TiYanEventdetailActivity extends SwipeBackActivity {

	Dialog loadingDialog;

	private EventEntity event;
	private WebView webView;
	private Button shareButton;
	/**
	 * Read by loadComments, showContent, share and the navigation buttons; no code in this class
	 * assigns it, so it must be set before any of those run.
	 */
	EventDetailEntity detail;
	CommentAdapter commentAdapter;
	ListViewForScrollView commentListView;
	LinkedList<Evapro> comments;
	ScrollView scrollView;
	/**
	 * The comment page last requested; each loadComments call overwrites it.
	 */
	protected int page = 1;
	// number of move events since the last touch-up
	protected int touchMoveCount;
	protected int pageCount;

	private AddCommReceiver shareReceiver;
	private FrontiaSocialShare socialShare;
	private FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();

	/**
	 * 获取评论
	 * 
	 * @param page
	 */
	final void loadComments(int page) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎有些问题，请检查！");
		} else {
			// 记下请求的页码，重新加载第一页后从第二页接着加载
			this.page = page;
			EvaproHandler evaproHandler = new EvaproHandler(this, page);
			ArrayList<NameValuePair> evaseParams = new ArrayList<NameValuePair>();
			evaseParams.add(new BasicNameValuePair("m", "Comment"));
			evaseParams.add(new BasicNameValuePair("a", "evapro"));
			evaseParams.add(new BasicNameValuePair("proid", detail.getId() + ""));
			evaseParams.add(new BasicNameValuePair("reltab", "event"));
			evaseParams.add(new BasicNameValuePair("page", page + ""));
			// Ten comments per page; the page number and the detail id pick which ten.
			evaseParams.add(new BasicNameValuePair("number", "10"));
			evaseParams.add(new BasicNameValuePair("terminal", "1"));
			// The dialog is shown before the worker thread starts, so it is already up while the
			// request runs.
			loadingDialog.show();
			new EvaproThread(this, evaseParams, evaproHandler).start();
		}
	}

	private void initShareReceiver() {
		shareReceiver = new AddCommReceiver(this);
		IntentFilter shareFilter = new IntentFilter(
				AddCommActivity.class.getSimpleName());
		registerReceiver(shareReceiver, shareFilter);
	}

	private void loadEvent() {
		// Must run before initViews and loadDetail, which both read event.
		event = (EventEntity) getIntent().getSerializableExtra("event");
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		webView = (WebView) findViewById(R.id.webView);
		shareButton = (Button) findViewById(R.id.bt_share);
		// An event with no logo has no share image, so the button is hidden; share() reads the
		// logo without checking it.
		if (event.getLogo() == null) {
			shareButton.setVisibility(View.GONE);
		}
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		commentListView = (ListViewForScrollView) findViewById(R.id.list);
		commentAdapter = new CommentAdapter(this, comments);// 评论
		commentListView.setAdapter(commentAdapter);
	}

	// 滚动监听
	private void setScrollListener() {
		scrollView.setOnTouchListener(new ScrollLoadTouchListener(this));
	}

	/**
	 * 获取动态详情
	 */
	private void loadDetail() {

		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎有些问题，请检查！");
		} else {
			EventDetailHandler handler = new EventDetailHandler(this);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "EventPro"));
			params.add(new BasicNameValuePair("a", "eventdetail"));
			params.add(new BasicNameValuePair("eveid", event.getId() + ""));
			params.add(new BasicNameValuePair("terminal", "1"));
			loadingDialog.show();
			new EventDetailThread(this, params, handler).start();
		}
	}

	private boolean isLoggedIn() {
		// The user counts as logged in when UserApi returns a non-null user id.
		return new UserApi(this).getUserId() != null;
	}

	protected void loadMoreComments(int page) {
		loadComments(page);
	}

	public void btBack(View v) {
		finish();
	}

	protected void showContent() {
		String content = detail.getContent();
		webView.getSettings().setJavaScriptEnabled(true);// 可用JS
		// JavaScript is enabled before loading so that scripts in the content run; the charset
		// travels in the MIME type, and the encoding argument is null.
		webView.loadData(content, "text/html;charset=UTF-8", null);
		// Closes the shared loading dialog once the content has been handed to the WebView.
		loadingDialog.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_tiyan_event_detail);

		initShareReceiver();
		this.socialShare = Frontia.getSocialShare();
		this.socialShare.setContext(this);

		this.socialShare = Frontia.getSocialShare();
		this.socialShare.setContext(this);
		// Sets app ids for WeChat, Sina Weibo, QZone and QQ friend sharing, and below them a
		// display name for QQ friend.
		this.socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN
				.toString(), "YOUR_WEIXIN_APP_ID");
		this.socialShare.setClientId(
				FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
				"YOUR_SINAWEIBO_APP_KEY");
		this.socialShare.setClientId(
				FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
		this.socialShare.setClientId(
				FrontiaAuthorization.MediaType.QQFRIEND.toString(), "YOUR_QQ_APP_ID");
		this.socialShare.setClientName(
				FrontiaAuthorization.MediaType.QQFRIEND.toString(), "玩转高尔夫");

		// Order matters: initViews reads event and creates the loading dialog that loadDetail
		// shows, and setScrollListener needs the scrollView that initViews finds.
		loadEvent();
		initViews();
		loadDetail();
		setScrollListener();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call made in onCreate.
		this.unregisterReceiver(shareReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press and ignores auto-repeats; every key, back included, is
		// reported as unhandled by returning false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// Closes this screen whenever the application reports that it is exiting.
		if (app.isExiting()) {
			this.finish();
		}
	}

	public void share(View v) {
		this.shareContent.setTitle("活动：" + event.getTitle());
		if (detail.getMobile() == null) {
		}
		// The text joins the title, begin time, the separator, end time, address and price with no
		// spaces between them.
		this.shareContent.setContent(detail.getTitle() + detail.getBtime() + "至"
				+ detail.getEtime() + detail.getAddress() + detail.getPrice()
				+ "使用玩转高尔夫参加！");
		// Asks ImageUrlUtils for size variant 1 of the event logo.
		String imgUrl = ImageUrlUtils.getSizedImageUrl(event.getLogo(), 1);
		this.shareContent.setLinkUrl(AppConfig.shareUrl);
		this.shareContent.setImageUri(Uri.parse(imgUrl));
		this.socialShare.show(this.getWindow().getDecorView(),
				this.shareContent, FrontiaSocialShare.FrontiaTheme.DARK,
				new ShareListener(this));
	}

	public void toEventAddComm(View v) {
		if (isLoggedIn()) {
			Intent intent = new Intent(this, AddCommActivity.class);
			// AddCommActivity receives the detail id as a string and the type "event".
			intent.putExtra("proid", detail.getId() + "");
			intent.putExtra("type", "event");
			startActivity(intent);
		} else {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			// Users who are not logged in go to LoginActivity with this screen's name and the
			// event id, not the detail id.
			loginIntent.putExtra("from",
					TiYanEventdetailActivity.class.getSimpleName());
			loginIntent.putExtra("proid", event.getId() + "");
			startActivity(loginIntent);
		}
	}

	public void toJoinEvent(View v) {
		// A submit value of 1 means open for sign-up and 0 means expired; any other value does
		// nothing.
		if (event.getSubmit() == 1) {
			if (isLoggedIn()) {
				Intent intent = new Intent(this, JoinEventActivity.class);
				intent.putExtra("edetail", detail);
				startActivity(intent);
			} else {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				loginIntent.putExtra("from",
						TiYanEventdetailActivity.class.getSimpleName());
				loginIntent.putExtra("proid", event.getId() + "");
				startActivity(loginIntent);
			}
		} else if (event.getSubmit() == 0) {
			ToastUtil.show(this, "活动已过期");
		}
	}
	
	public void toTiYan(View v) {
		if (isLoggedIn()) {
			Intent intent = new Intent(this, TiYanActivity.class);
			intent.putExtra("edetail", detail);
			intent.putExtra("event", event);
			startActivity(intent);
		} else {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			// The login screen is told its origin is TiYanActivity, not this screen.
			loginIntent.putExtra("from",
					TiYanActivity.class.getSimpleName());
			loginIntent.putExtra("proid", event.getId() + "");
			startActivity(loginIntent);
		}
	}
}
