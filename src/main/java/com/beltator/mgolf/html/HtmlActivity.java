/*
 * Shows an agreement page in a swipe-back screen with a title and a WebView. onCreate sets the
 * layout, reads the "from" extra and then calls setupContent, which loads the registration
 * agreement URL only when the caller is RegistActivity. The loading dialog is shown and dismissed
 * within that same call. The back key, the back button and resuming while the app is exiting all
 * finish the screen.
 */
package com.beltator.mgolf.html;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RegistActivity;
import com.beltator.mgolf.util.AppConfig;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 协议
 * 
 */
public class HtmlActivity extends SwipeBackActivity{
	
	private String fromActivity;
	private WebView webView;
	private TextView titleView;
	private Dialog loadingDialog;
	
	private void readIntentExtras() {
		Intent intent = getIntent();
		fromActivity=intent.getStringExtra("from");
	}
	
	private void setupContent() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		titleView=(TextView)findViewById(R.id.tvtitle);
		// 初始化WebView
		webView = (WebView) findViewById(R.id.webView1);
		// The "from" extra is required: without it fromActivity is null and this call throws; any
		// other caller name leaves the title and page unset.
		if(fromActivity.equals(RegistActivity.class.getSimpleName())){
			titleView.setText("注册协议");
			String path = AppConfig.REGIST_AGREEMENT_URL;
			webView.loadUrl(path);
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
			loadingDialog.dismiss();
		}
			
	}
	
	public void btBack(View v) {
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_preferbuy_pictxt);
		// Must run before setupContent, which reads fromActivity.
		readIntentExtras();
		setupContent();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back finishes; repeats of a held key are ignored, and false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		// This screen closes on return once the app is exiting.
		if (application.isExiting()) {
			finish();
		}
	}
}
