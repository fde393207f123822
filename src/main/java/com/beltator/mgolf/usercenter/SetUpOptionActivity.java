/*
 * Help page chosen by the "type" int extra. onCreate builds the views, maps the type to a title,
 * shows it, and posts an About/index request carrying that type through FinalHttp.
 * HelpContentCallback receives the response asynchronously. onResume closes the screen when the
 * application is exiting.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class SetUpOptionActivity extends SwipeBackActivity{
	WebView webView;
	private int type;
	private TextView titleView;
	private String title;

	Dialog loadingDialog;

	private void showTitle(){
		titleView.setText(title);
	}

	private void loadContent(){
		// The loading dialog is shown before the asynchronous post; dismissing it is left to
		// HelpContentCallback.
		loadingDialog.show();
		String url="http://www.mobileapi.example/m.php";
		FinalHttp finalHttp=new FinalHttp();
		AjaxParams params=new AjaxParams();
		params.put("m", "About");
		params.put("a", "index");
		params.put("type", type+"");
		params.put("terminal", 1+"");
		 
		finalHttp.post(url, params, 
				new HelpContentCallback(this));
	}

	private void resolveTitle(){
		// Codes match SetUpActivity.toOption; a value outside 0 to 3 leaves title null.
		type=getIntent().getIntExtra("type", 0);
		if(type==0){
			title="使用指南";
		}else if(type==1){
			title="支付帮助";
		}else if(type==2){
			title="招商合作";
		}else if(type==3){
			title="关于我们";
		}
	}

	private void initViews(){
		loadingDialog=new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		titleView=(TextView)findViewById(R.id.tvtitle);
		webView=(WebView)findViewById(R.id.webView1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_preferbuy_pictxt);
		// initViews has to come first, since showTitle needs titleView and loadContent needs
		// loadingDialog; resolveTitle must precede loadContent so that type is set before it is
		// sent.
		initViews();
		resolveTitle();
		showTitle();
		loadContent();
	}

	public void btBack(View view){
		finish();
	}
	
	/**
	 * 返回
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        finish();
	    }
	    return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(((MgApplication)getApplication()).isExiting()){
			finish();
		}
	}
	
	
}
