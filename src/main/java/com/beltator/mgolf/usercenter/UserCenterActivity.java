/*
 * Shows the signed-in user's summary (display name, member status, balance, vouchers, avatar) and
 * links to the account screens. onCreate wires the views, registers a connectivity receiver and
 * sends a signed-out user to login. Each onResume with a network reloads the profile on a
 * background thread whose handler receives the reply; showUserInfo and loadAvatar bind userEntity
 * to the views. Avatar changes run through the parent activity: the pick dialog listeners and the
 * crop are launched via getParent(). handleResult accepts the same request codes 1 to 3 and ends
 * in handleCropResult uploading the picture.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.event.GalleryPickListener;
import com.beltator.mgolf.event.CameraPickListener;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.UrlInfo;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.member.MemberCenterActivity;
import com.beltator.mgolf.member.OpenMemberActivity;
import com.beltator.mgolf.redpack.RedPackListActivity;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的center主页.
 * 
 */
public class UserCenterActivity extends Activity {
	
	private CircleImageView avatarView;//头像
	private TextView nameView, integrationView, accountView, rmoneyView;
	private TextView memberTipView;
	protected UserEntity userEntity;
	private ImageView vipIcon;
	HashMap<String, Object> requestParams;
	private NetworkChangeReceiver networkReceiver;
	/**
	 * Set on every onResume: true when that resume found no network connection.
	 */
	public boolean networkError;
	public List<UrlInfo> urls = new ArrayList<UrlInfo>();//URL LIST
	//图片加载配置
	DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * The same listener instance is passed to every displayImage call in loadAvatar.
	 */
	private ImageLoadingListener loadingListener = new FadeInOnceImageListener();
	/**
	 * Shown by loadUserInfo; no method in this class dismisses it.
	 */
	Dialog loadingDialog;//loading对话框
	
	   
	/**
	 * 弹出拍照和相册对话框
	 */
	final void ShowPickDialog()
	{
		// The listeners are given getParent() rather than this activity, so the pick results are
		// delivered to the parent activity.
		new AlertDialog.Builder(this)
			.setTitle("设置头像...")
			
			.setNegativeButton("相册", new GalleryPickListener(getParent()))
			.setPositiveButton("拍照", new CameraPickListener(getParent()))
			.show();
	}
	
	/**
	 * 上传裁剪后的头像
	 * 
	 * @param picdata
	 */	
	private void handleCropResult(Intent picdata) {
		
		UserCenterPhotoHandler avatarHandler=new UserCenterPhotoHandler(this);
		
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			String  FilePath = "";
			String  userId;
			// The cropped bitmap becomes the avatar background at once. The image is cleared first
			// so it does not cover the background, which means the new picture shows before the
			// upload finishes.
			Bitmap photo = extras.getParcelable("data");
			BitmapDrawable drawable = new BitmapDrawable(photo);
			HttpUtils.saveBitmap(photo);
			avatarView.setImageBitmap(null);
			avatarView.setBackgroundDrawable(drawable);
			Map<String, String> params = new HashMap<String, String>();
			File tmpfile = new File(Environment.getExternalStorageDirectory(), "avatar_file.jpg");
			FilePath = tmpfile.getPath();				
			userId=new UserApi(this).getUserId();

			params.put("m", "UploadImage");
			params.put("a", "upload");
			params.put("avatar_file", "avatar_file");
			params.put("uid", userId);
			params.put("terminal", "1");
			// The upload goes out on its own thread, and avatarHandler receives the outcome; the
			// thread is given the avatar_file.jpg path, not the bitmap.
			new UserCenterRequestThread(this,params,FilePath,avatarHandler).start();
		}	

	}
	
	/**
	 * 判断是否已经登录
	 * @return
	 */
	private boolean isLoggedIn(){
		// "Logged in" means only that getUserId returned non-null, so an empty id still counts as
		// logged in.
		boolean logged = false;		
		String  userId=new UserApi(this).getUserId();
		if(userId != null)logged = true;
		return logged;
	}

	/**
	 * 初始化变量、控件.
	 */
	private void initViews(){
		// The dialog must exist before onResume, because loadUserInfo shows it.
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		avatarView = (CircleImageView) findViewById(R.id.ib);
		nameView = (TextView) findViewById(R.id.name);
		vipIcon = (ImageView) findViewById(R.id.reletag);
		integrationView = (TextView) findViewById(R.id.integration);
		accountView = (TextView) findViewById(R.id.account);
		rmoneyView = (TextView) findViewById(R.id.rmoney);
		memberTipView = (TextView) findViewById(R.id.tv_membertip);
		
	}
	
	/**
	 * 绑定事件.
	 */
	private void bindListeners(){
		//头像获取监听器
		avatarView.setOnClickListener(new UserCenterPickClickListener(this));
	}

	/**
	 *加载用户信息
	 */
	final void loadUserInfo(){
		
		UserCenterHandler userCenterHandler=new UserCenterHandler(this);
		loadingDialog.show();
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String  userId=new UserApi(this).getUserId();

		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "userinfo"));
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("terminal", "1"));
		// Request fields are module, action, uid and terminal "1"; the reply goes to
		// userCenterHandler.
		new UserCenterLoadThread(this,params,userCenterHandler).start();
	}
	
	/**
	 * 将用户信息与界面绑定.
	 */
	protected void showUserInfo() {
		//用户显示名字
		String showName = userEntity.getNickname();		
		// The name falls back to the mobile number when the nickname is empty. Further down, a
		// null account or voucher total shows "0元"; otherwise the value gets "元" appended, so "25"
		// becomes "25元".
		if(StringUtils.isEmpty(showName)){
			showName = userEntity.getMobile();
		}
		nameView.setText(showName);
		//是否开通会员,并切换图标
		
		if("0".equals(userEntity.getVip())){
			// Vip "0" selects this icon and the "会员中心" label, and "1" selects vip2 and "开通会员";
			// toMember follows the same mapping. Any other value leaves the previous icon and
			// label in place.
			vipIcon.setImageResource(R.drawable.vip);
			memberTipView.setText("会员中心");
		} else if("1".equals(userEntity.getVip())){
			vipIcon.setImageResource(R.drawable.vip2);
			memberTipView.setText("开通会员");
		}
		//账号余额
		accountView.setText((userEntity.getAccount() == null?"0元":userEntity.getAccount()+"元"));
		//代金券
		rmoneyView.setText((userEntity.getVouchers() == null?"0元":userEntity.getVouchers()+"元"));
		
	}
	
	
	public  void handleResult(int requestCode, int resultCode, Intent data) {
		// Codes match UpdateUserInfoListActivity: 1 crops the Uri in data, 2 crops avatar_file.jpg
		// on external storage, 3 uploads the crop result. This is not an override, so results
		// reach it only when other code forwards them.
		switch (requestCode) {
		case -1:
			break;
		case 1:
			if (data != null) {
				Uri uri = data.getData();
				cropImage(uri);
			}
			break;
		case 2:
				File file = new File(Environment.getExternalStorageDirectory()+ "/avatar_file.jpg");
				cropImage(Uri.fromFile(file));
			break;
		case 3:
			if (data != null) {
				handleCropResult(data);
			}
			break;
		}
	}
	
	/**
	 * 裁剪相片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		// Started from the parent activity, so the request code 3 result is delivered to the
		// parent's onActivityResult, not to this activity.
		getParent().startActivityForResult(intent, 3);
	}
	

	/**
	 * 返回事件
	 * @param v
	 */
    public void btBack(View v){
    	this.finish();
    }
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_user_center);
		initViews();		
		//网络检查监听
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is registered before the network early return, so the unregister in
		// onDestroy always has a matching registration.
		networkReceiver = new NetworkChangeReceiver(this);
		registerReceiver(networkReceiver, intentFilter);
		
		//默认头像
		displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.photo_default)
			.showImageForEmptyUri(R.drawable.photo_default)
			.showImageForEmptyUri(R.drawable.photo_default)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();		
		//网络监测
		if(!NetworkUtil.areNetworksConnected(this)){
			// Without a network, onCreate stops here, so the avatar click listener is never bound
			// for this instance.
			ToastUtil.show(this, R.string.net_tip);
			return;
		}
		//是否未登录
		if(!this.isLoggedIn()){
			// A signed-out user is sent to login with "from" set to "usercenter", but onCreate
			// carries on and still binds the listeners.
			Intent intent = new Intent(UserCenterActivity.this,LoginActivity.class);
			intent.putExtra("from", "usercenter");
			startActivity(intent);
		}
		bindListeners();
	}

	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handed to the parent activity, which decides what it does.
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The profile reloads on every resume that has a network, so returning from an edit screen
		// shows fresh data; the exiting check runs only in this branch.
		if(!NetworkUtil.areNetworksConnected(this)){
			ToastUtil.show(this, R.string.net_tip);
			networkError = true;
		} else{
			networkError = false;
			loadUserInfo();
			MgApplication ma = (MgApplication) getApplication();
			if (ma.isExiting()) {
				finish();
			}
		}		
	}
	
	/**
     * 地址管理
     * @param view
     */
    public void toAddressManager(View view){
    	Intent intent = new Intent(this, AddressListActivity.class);
		startActivity(intent);
    }
	/**
	 * 
	 * 提现 
	 * @param view
	 */
	public void toCash(View view){
		
		Intent intent = new Intent(this, CashActivity.class);
		startActivity(intent);
	}
	
	/**
	 *
	 * 消费记录
	 * @param view
	 */
	public void toConsumerDetail(View view){
		Intent intent = new Intent(this, ConsumerDetailMain.class);
		startActivity(intent);
	}
	
	public void toFeedBack(View view){
		// Feedback opens only with a network; otherwise a toast is shown.
		if(!NetworkUtil.areNetworksConnected(this)){
			ToastUtil.show(this, getResources().getString(R.string.net_tip));
		} else{
			Intent intent = new Intent(UserCenterActivity.this, FeedbackActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 
	 * 会员中心/开通会员
	 * @param view
	 */
	public void toMember(View view){
		Intent intent = new Intent();
		// Does nothing until userEntity is loaded. Uses the same vip mapping as
		// showUserInfo.
		if(userEntity == null){
			return;
		}
		if("0".equals(userEntity.getVip())){
			intent.setClass(this, MemberCenterActivity.class);
		} else if("1".equals(userEntity.getVip())){
			intent.setClass(this, OpenMemberActivity.class);
			intent.putExtra("from", UserCenterActivity.class.getSimpleName());
		}
		startActivity(intent);
	}
	
	/**
	 * 
	 * 我的订单 
	 * @param view
	 */
	public void toMyOrder(View view){
		
        Intent intent = new Intent(this, OrMainListActivity.class);
        startActivity(intent);
	}
	/**
	 * 
	 * 进入代金券列表页面
	 * @param view
	 */
	public void toOrderVouchersListActivity(View view){
		// The voucher list opens only with a network; otherwise a toast is shown.
		if(!NetworkUtil.areNetworksConnected(this)){
			ToastUtil.show(this, "网络不给力，请检查！");
		} else{
			Intent intent = new Intent(UserCenterActivity.this, VouchersListActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 
	 * 余额充值
	 * @param view
	 */
	public void toRecharge(View view){
		Intent intent = new Intent(UserCenterActivity.this, RechargeActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 
	 * 红包
	 * @param view
	 */
	public void toRedPack(View view){
		Intent intent = new Intent(UserCenterActivity.this, RedPackListActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 
	 * 消费退款
	 * @param view
	 */
	public void toReturnMoney(View view){
		Intent intent = new Intent(this, ConsReturnDetail.class);
		startActivity(intent);
	}
	
	
	/**
	 * 
	 * 设置
	 * @param view
	 */
	public void toSetUp(View view){
		Intent intent = new Intent(UserCenterActivity.this, SetUpActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 余额转帐
	 * @param view
	 */
	public void toTransfer(View view){
		Intent intent = new Intent(this, TransferActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 用户信息
	 * @param view
	 */
	public void toUpUserInfoListActivity(View view){
		Intent intent = new Intent(UserCenterActivity.this, UpdateUserInfoListActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 代金券
	 * @param view
	 */
	public void toVouchersList(View view){
		Intent intent = new Intent(UserCenterActivity.this,GroupVouchersMain.class);
		startActivity(intent);
	}
	
    /**
     * 加载头像
     * @param imgUrl
     */
	protected void loadAvatar(String imgUrl) {
		String  avatarUrl="";
		// Only the first entry of a comma-separated value is shown; for example, "a.jpg,b.jpg"
		// displays a.jpg. The background drawable, such as the one set by handleCropResult, is
		// then cleared.
		if (imgUrl!=null&&imgUrl.length()>0) {
			String urlList[]=imgUrl.split(",");
			avatarUrl=urlList[0];
			imageLoader.displayImage(avatarUrl, avatarView, displayOptions, loadingListener);
			//清除默认显示的头像
			avatarView.setBackgroundDrawable(null);
		}
		else {
			imageLoader.displayImage(imgUrl+"dd", avatarView, displayOptions, loadingListener);
		}


	}
}
