/*
 * Shows one knowledge item, chosen by the knowid extra, as HTML in a WebView and, for video, in
 * MyVideoView with a play/pause button, seek bar and time labels. onCreate builds the views,
 * attaches the listeners, reads knowid, loads the detail through InfoDetailFetchThread and an
 * InfoDetailHandler, and registers a receiver for MyVideoViewBuffer broadcasts. initViews must run
 * before loadDetail, because loadDetail shows the dialog that initViews creates. playVideo shows
 * the video area, sets the URI and starts VideoProgressThread. onDestroy clears playing and
 * unregisters the receiver.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.UrlInfo;
import com.beltator.mgolf.entity.beaginer.InfoDetailEntity;
import com.beltator.mgolf.myview.MyVideoView;
import com.beltator.mgolf.myview.MyVideoViewBuffer;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

public class BeginnerInfoDetailActivity extends SwipeBackActivity {

	/**
	 * Read from the knowid extra; it is null if the extra is absent.
	 */
	private String knowId;
	/** 资讯详情 */
	InfoDetailEntity detail;

	Dialog dialog;

	protected TextView currentTimeView;
	TextView totalTimeView;
	SeekBar seekBar;

	MyVideoView videoView;

	private RelativeLayout videoLayout;

	private ImageButton playPauseButton;

	private WebView webView;

	private Uri videoUri;

	protected boolean playing;

	private String tag = BeginnerInfoDetailActivity.class.getSimpleName();

	public List<UrlInfo> urls = new ArrayList<UrlInfo>();

	private Button collectButton;

	private VideoProgressReceiver refreshReceiver;

	/**
	 * 读取knowId
	 */
	private void readKnowId() {
		Intent intent = this.getIntent();
		// Must run before loadDetail, which sends this value as the knowid parameter.
		this.knowId = intent.getStringExtra("knowid");
	}

	/**
	 * 加载资讯详情
	 */
	private void loadDetail() {
		// The handler is created on the main thread, so the fetch result is handled there.
		InfoDetailHandler detailHandler = new InfoDetailHandler(this);
		ArrayList params = new ArrayList();

		params.add(new BasicNameValuePair("m", "Information"));
		params.add(new BasicNameValuePair("a", "infoDetail"));
		params.add(new BasicNameValuePair("knowid", this.knowId));
		params.add(new BasicNameValuePair("terminal", "1"));
		this.dialog.show();

		Thread thread = new InfoDetailFetchThread(this, params, detailHandler);
		thread.start();
	}

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);

		this.webView = (WebView) this.findViewById(R.id.web_content);

		this.videoLayout = (RelativeLayout) this
				.findViewById(R.id.relative_video);
		// The video area stays hidden until playVideo shows it.
		videoLayout.setVisibility(View.GONE);

		this.collectButton = (Button) this.findViewById(R.id.bt_sc_option);
		this.currentTimeView = (TextView) this
				.findViewById(R.id.mediacontroller_time_current);
		this.totalTimeView = (TextView) this
				.findViewById(R.id.mediacontroller_time_total);

		// The ids are looked up by name at runtime; a name not found gives 0, findViewById then
		// returns null, and the null checks below skip setup.
		this.playPauseButton = (ImageButton) this.findViewById(this
				.getResources().getIdentifier("mediacontroller_play_pause",
						"id", this.getPackageName()));
		if (playPauseButton != null) {
			playPauseButton.requestFocus();
			playPauseButton.setOnClickListener(this.playClickListener);
		}

		String seekResName = "mediacontroller_seekbar";
		this.seekBar = (SeekBar) this.findViewById(this.getResources()
				.getIdentifier(seekResName, "id", this.getPackageName()));

		if (seekBar != null) {
			if (seekBar instanceof SeekBar) {
				SeekBar seeker = (SeekBar) seekBar;
				seeker.setOnSeekBarChangeListener(seekListener);
			}
			// The seek bar's range is 0 to 1000 whatever the video's length.
			seekBar.setMax(1000);
		}

		videoView = (MyVideoView) this.findViewById(R.id.videowiew);
		// A black background covers the video until togglePlayback removes it.
		videoView.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.draw_black_bg));
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		this.collectButton.setOnClickListener(new VideoPlayClickListener(this));
		// 播放器准备完成的监听器
		this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}

	// 播放器相关

	private View.OnClickListener playClickListener = new InfoDetailClickListener(
			this);

	private SeekBar.OnSeekBarChangeListener seekListener = new VideoSeekBarListener(this);

	/**
	 * 切换播放/暂停
	 */
	final void togglePlayback() {
		// Pauses when playing and starts otherwise; both branches refresh the icon from the new
		// state.
		if (this.videoView.isPlaying()) {
			this.videoView.pause();
			updatePlayIcon();
		} else {
			this.videoView.start();
			updatePlayIcon();
			// The background is removed only when the reported duration is over 1000, so a 2500
			// clears it and an 800 does not.
			if (this.videoView.getDuration() > 1000) {
				videoView.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * 更新播放暂停图标
	 */
	private void updatePlayIcon() {
		// Does nothing when the play/pause button was not found; the icons are also looked up by
		// name at runtime.
		if (playPauseButton != null) {
			if (this.videoView.isPlaying()) {
				playPauseButton.setImageResource(this
						.getResources()
						.getIdentifier("mediacontroller_pause", "drawable",
								this.getPackageName()));
			} else {
				playPauseButton.setImageResource(this
						.getResources()
						.getIdentifier("mediacontroller_play", "drawable",
								this.getPackageName()));
			}
		}
	}

	/**
	 * 播放视频
	 * 
	 * @param path
	 */
	protected void playVideo(String path) {
		dialog.show();

		if (path == "") {
			// Tell the user to provide a media file URL.
			Toast.makeText(
					this,
					"Please edit VideoBuffer Activity, "
							+ "and set path"
							+ " variable to your media file URL/path",
					Toast.LENGTH_LONG).show();

			return;
		} else {

			// Shows the video area that initViews hid, then loads the URI.
			this.videoLayout.setVisibility(View.VISIBLE);

			videoUri = Uri.parse(path);

			// 播放
			Uri uri = Uri.parse(path);
			videoView.setVideoURI(uri);
			videoView.requestFocus();
			// Seeks to position 1 right after setting the URI, before any start call.
			this.videoView.seekTo(1);

			// The dialog shown at the top of this method is not dismissed here.
			new VideoProgressThread(this).start();

		}
	}

	/**
	 * Created when the activity is constructed on the main thread, so its messages run there.
	 */
	protected Handler handler = new VideoProgressHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playing = false;
		// Removes the receiver that onCreate registered.
		unregisterReceiver(refreshReceiver);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void btBack(View view) {
		this.finish();
	}

	/**
	 * 显示详情
	 */
	protected void showContent() {
		// 标题
		String titleStr = this.detail.getTitle();
		// 内容
		String content = this.detail.getContent();
		// Empty content leaves the WebView blank; a non-empty body is loaded as inline HTML with
		// JavaScript enabled.
		if (content.length() > 0) {
			WebSettings settings = this.webView.getSettings();
			settings.setJavaScriptEnabled(true);
			this.webView.loadData(content, "text/html; charset=UTF-8", null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_beginner_infodetail);
		// 初始化控件
		initViews();
		// 设置监听器
		setListeners();
		// 读取knowId
		readKnowId();
		// 加载详情
		loadDetail();
		// 注册Receiver
		registerRefreshReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key finishes the activity; returning false reports
		// every key as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;

	}

	@Override
	protected void onResume() {
		super.onResume();

		MgApplication application = (MgApplication) this.getApplication();
		boolean exiting = application.isExiting();
		// finish is requested when MgApplication reports exiting.
		if (exiting) {
			finish();
		}
	}

	/**
	 * 注册Receiver
	 */
	private void registerRefreshReceiver() {
		// Matches broadcasts whose action is MyVideoViewBuffer's simple class name.
		IntentFilter inte = new IntentFilter();
		inte.addAction(MyVideoViewBuffer.class.getSimpleName());

		this.refreshReceiver = new VideoProgressReceiver(this);
		this.registerReceiver(refreshReceiver, inte);
	}

}
