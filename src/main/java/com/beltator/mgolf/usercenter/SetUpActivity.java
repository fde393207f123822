/*
 * Settings screen. onCreate first configures the shared Frontia social-share object with a context
 * and client ids for several media types. If UserApi has no stored user id, it opens LoginActivity
 * on top. It then wires the auto-login checkbox and restores its state from UserInfoPrefs. The
 * public View handlers open feedback, the phone list, option pages, the logout confirmation and
 * the share panel. Update checking creates an ApkDownloadDialog and starts ApkInfoThread with an
 * UpdateCheckHandler, while fetchApkInfo does the blocking HTTP request and JSON parse. onResume
 * closes the screen whenever the application reports that it is exiting.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.beltator.mgolf.ApkDownloadDialog;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.address.UserInfoPrefs;
import com.beltator.mgolf.entity.ApkInfo;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SetUpActivity extends SwipeBackActivity{
	UserInfoPrefs loginPrefs;
	CheckBox autoLoginCheck;
	private boolean autoLogin;
	protected ApkDownloadDialog progressDialog;
	//分享使用
	private FrontiaSocialShare socialShare;
	/**
	 * Created once per activity and refilled on every share call, so the title, text, link and
	 * image set in share stay in place between shares.
	 */
	private FrontiaSocialShareContent shareContent=new FrontiaSocialShareContent();
	
	/**
	 * Returns false only when getUserId yields null; any non-null id, whatever its content, counts
	 * as logged in.
	 */
	private boolean hasLoginInfo(){
		UserApi userApi=new UserApi(this);
		String uid=userApi.getUserId();
		if(uid==null){
			return false;
		}
		return true;
		
	}
		
	private void findAutoLoginBox(){
		autoLoginCheck=(CheckBox)findViewById(R.id.cb_auto_login);
	}
	
	private void initLoginPrefs(){
		loginPrefs=new UserInfoPrefs(this);
		// autoLogin is a snapshot taken at this moment, and refreshAutoLoginCheck reads it, so
		// this method must run before that one.
		autoLogin=loginPrefs.isAutoLogin();
	}


	private void refreshAutoLoginCheck(){
		autoLoginCheck.setChecked(autoLogin);
	}

	private void setListeners(){
		// The listener is handed this activity; what a click changes is decided inside
		// SetUpToggleListener.
		autoLoginCheck.setOnClickListener(new SetUpToggleListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_setup);
		/*
		 * 分享使用
		 */
		socialShare = Frontia.getSocialShare();
        //注意：此处context必须为前台Activity的实例
        socialShare.setContext(this);
        //调用此方法自定义微信客户端的appId
        socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(), "YOUR_WEIXIN_APP_ID");
        //调用此方法自定义sina微博客户端的appId
        socialShare.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "YOUR_SINAWEIBO_APP_ID");
        //调用此方法自定义qzone的appId
        socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
        socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "YOUR_QQ_APP_ID");
        socialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "挥杆助手");
		// Must precede setListeners and refreshAutoLoginCheck, because both dereference
		// autoLoginCheck.
		findAutoLoginBox();
		// The login screen is started without finishing this one, so the settings screen stays
		// below it; the "from" extra carries the simple class name "SetUpActivity".
		if(!hasLoginInfo()){
			Intent intent=new Intent(this,LoginActivity.class);
			intent.putExtra("from", SetUpActivity.class.getSimpleName());
			startActivity(intent);
		}
		setListeners();
		initLoginPrefs();
		refreshAutoLoginCheck();
	}

	/**
	 * 返回
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back-key event, with repeat count 0, finishes the screen; every key, back
	    // included, returns false.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        finish();
	    }
	    return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The isExiting flag on MgApplication lets each screen close itself as it comes to the
		// foreground while the app is shutting down.
		if(((MgApplication)getApplication()).isExiting()){
			finish();
		}
	}

	public void btBack(View view){
		finish();
	}

	public void loginout(View view){
		AlertDialog.Builder builder=new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(Html.fromHtml("<h5>提示</h5><font>确认退出要登录吗？</font>"));
		builder.create();
		// With cancel disabled, only the two buttons close the dialog; LogoutListener runs on
		// confirm, and the null listener on the negative button just dismisses.
		builder.setCancelable(false);
		builder.setPositiveButton("确认",new LogoutListener(this));
		builder.setNegativeButton("取消",null);
		builder.show();
	}

	public void toFeedBack(View view){
		// This check uses areNetworksConnected, while startUpdateCheck uses isNetworkAvailable.
		if(!NetworkUtil.areNetworksConnected(this)){
			String tip=getResources().getString(R.string.net_tip);
			ToastUtil.show(this, tip);
		}else{
			startActivity(new Intent(this,FeedbackActivity.class));
		}
	}

	public void tel(View view){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		// Items come from the phone_nums array resource; PhoneDialogClickListener receives the
		// index of the tapped entry.
		builder.setItems(R.array.phone_nums, new PhoneDialogClickListener(this));
		builder.create();
		builder.show();
	}

	public void toOption(View view){
		Intent intent=new Intent(this,SetUpOptionActivity.class);
		// The type codes must match SetUpOptionActivity.resolveTitle: 1 for pay help, 2 for
		// cooperation, 3 for about, and 0 for any other view id. For example, tapping rela_about
		// sends type 3.
		int type=0;
		switch(view.getId()){
		case R.id.rela_pay_help:
			type=1;
			break;
		case R.id.rela_cooperation:
			type=2;
			break;
		case R.id.rela_about:
			type=3;
			break;
		}
		intent.putExtra("type", type);
		startActivity(intent);
	}
	
	public void checkUpdate(View view){
		startUpdateCheck();
	}
	
	public int getVersionCode(){
		int verCode=0;
		try {
			// If the package lookup throws, the error is logged and 0 is returned.
			PackageInfo info=getPackageManager().getPackageInfo(getPackageName(), 0);
			verCode=info.versionCode;
			LogUtil.log("info", "currentVerCode"+verCode);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return verCode;
	}
	
	private void startUpdateCheck(){
		UpdateCheckHandler mkHandler=new UpdateCheckHandler(this);
		// Without a network nothing happens and no message is shown; the progress dialog is
		// created before the thread starts.
		if(NetworkUtil.isNetworkAvailable(this)){
			progressDialog=new ApkDownloadDialog(this);
			new ApkInfoThread(this, mkHandler).start();
		}
	}
	/**
	 * 分享
	 * */
	public void share(View view) {
		//调用setTitle设定分享标题
        shareContent.setTitle("挥杆助手");
            shareContent.setContent("分享给你一个很不错的高尔夫app,android下载地址："+AppConfig.DOWNLOAD_URL);
        //调用setLinkUrl点击分享内容跳转URL
        shareContent.setLinkUrl(AppConfig.DOWNLOAD_URL);
        //调用setImageUri设定分享图片
        shareContent.setImageUri(Uri.parse(AppConfig.SHARE_IMAGE_URL));
        //指定分享面板主题样式 
        socialShare.show(getWindow().getDecorView(), shareContent, FrontiaSocialShare.FrontiaTheme.DARK, new ShareResultListener(this));
		 
	}
	/**
	 * Does network I/O synchronously, so it must run off the main thread, as ApkInfoThread does.
	 * It sends m=PhoneVersion, a=index and terminal=1, and returns either a fully filled ApkInfo
	 * or null.
	 */
	final ApkInfo fetchApkInfo(){
		ApkInfo apkInfo=null;
		try {
			ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m","PhoneVersion"));
			params.add(new BasicNameValuePair("a","index"));
			params.add(new BasicNameValuePair("terminal","1"));
			HttpEntity httpEntity=HttpUtils.getEntity("http://www.mobileapi.example/m.php", params, 2);
			String returnJson=EntityUtils.toString(httpEntity);
			JSONObject json = new JSONObject(returnJson);
			JSONArray versionInfo = json.getJSONArray("data");
			// Only the first element of "data" is read; a missing key or an empty array throws, is
			// caught by the outer handler, and yields null.
			JSONObject info = versionInfo.getJSONObject(0);
			try {
				// verCode arrives as a string and is parsed; a non-numeric value or a missing
				// field resets apkInfo to null, so no half-filled object is returned.
				int verCode=Integer.parseInt(info.getString("verCode"));
				String verName=info.getString("verName");
				String verUrl=info.getString("verUrl");
				apkInfo=new ApkInfo();
				apkInfo.setApkCode(verCode);
				apkInfo.setApkName(verName);
				apkInfo.setApkUrl(verUrl);
			} catch (Exception e) {
				ErrorLogger.logException(e);
				apkInfo=null;
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return apkInfo;
	}
	
}
