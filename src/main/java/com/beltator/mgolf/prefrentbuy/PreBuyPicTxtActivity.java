/*
 * Shows the image-and-text detail of one product in a WebView. onCreate reads the product id from
 * the intent and posts a request through FinalHttp, whose reply goes to PicTxtCallback bound to
 * this activity. initViews must run before loadDetail, since the request shows the loading dialog
 * that initViews creates.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class PreBuyPicTxtActivity extends SwipeBackActivity{

	WebView webView;	
	private String proId;
	
	Dialog loadingDialog;
	
	private void loadDetail(){
		loadingDialog.show();
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Customer");
		params.put("a", "proImgDetail");
		params.put("proid", proId);
		params.put("terminal", "1");
		// The post is asynchronous, so this returns at once and the WebView stays empty until the
		// callback runs.
		http.post("http://www.mallserver.example/m.php", params, new PicTxtCallback(this));
	}
	
	private void loadIntentExtras(){
		Intent intent = getIntent();
		proId = intent.getStringExtra("proid");
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		webView = (WebView)findViewById(R.id.webView1);
	}
	
	public void btBack(View v){ this.finish(); }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_preferbuy_pictxt);
		initViews();
		loadIntentExtras();
		loadDetail();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		 if (keyCode == KeyEvent.KEYCODE_BACK) { 		
			// Back closes the screen only on its first press, not on held repeats; returning false
			// reports the key as unhandled.
			if ( event.getRepeatCount() == 0) {
				finish();
			}
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication)this.getApplication();
		if(app.isExiting()){
			finish();
		}
	}
	
}
