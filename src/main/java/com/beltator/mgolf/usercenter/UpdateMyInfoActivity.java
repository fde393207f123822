/*
 * Profile edit screen. onCreate binds the views, then loadUserInfo starts UpdateInfoThread with a
 * UserInfo/userinfo query for the stored uid, and UpdateInfoHandler receives the result. fillForm
 * reads the shared userEntity field, so it may run only after that field is set. Birthday is
 * picked through MyDateDialog, started for result with request code 10. saveUpdate gathers the
 * form, checks the ball age, and posts UserInfo/updateinfo through FinalHttp to
 * UpdateInfoCallback.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.event.GalleryPickListener;
import com.beltator.mgolf.event.CameraPickListener;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.time.MyDateDialog;
import com.beltator.mgolf.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改个人信息
 */
public class UpdateMyInfoActivity extends SwipeBackActivity{
	private EditText nicknameEdit;
	private TextView birthdayView;
	private EditText summyEdit,ballageEdit;
	private RadioButton manRadio,womanRadio;
	protected HashMap<String, Object> params;
	Dialog loadingDialog;
	/**
	 * Starts out null; fillForm dereferences it, so it must be set before fillForm is called.
	 */
	protected UserEntity userEntity;

	// 可缓存图片，确保图片加载之前显示
	private ImageLoader imageLoader;

	// ImageLoader图片加载显示监听器
	@SuppressWarnings("unused")
	private ImageLoadingListener imageLoadingListener = new FadeInImageLoadingListener();
	
	  /**
	   * 调相机拍照，设置公共方法
	   */
	private void ShowPickDialog() {
	    // Two choices: the negative button opens the gallery path and the positive one the camera
	    // path; each listener receives this activity.
	    new AlertDialog.Builder(this)
	        .setTitle("设置头像...")
	        .setNegativeButton("相册",new GalleryPickListener(this))
	        .setPositiveButton("拍照", new CameraPickListener(this))
	        .show(); 
	  }
	
	
	private void initViews(){
		loadingDialog=new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		imageLoader = ImageLoader.getInstance();

		nicknameEdit=(EditText)findViewById(R.id.ednickname);
		birthdayView=(TextView)findViewById(R.id.tvbirthday);
		summyEdit=(EditText)findViewById(R.id.edsummy);
		ballageEdit=(EditText)findViewById(R.id.edballage);
		nicknameEdit=(EditText)findViewById(R.id.ednickname);
		manRadio=(RadioButton)findViewById(R.id.rdman);
		womanRadio=(RadioButton)findViewById(R.id.rdwoman);
	}

	private void initData(){
	}

	private void loadUserInfo(){
		// The loading dialog is shown before the background thread starts; closing it is left to
		// the handler side.
		UpdateInfoHandler handler=new UpdateInfoHandler(this);
		loadingDialog.show();
		UserApi userApi=new UserApi(this);
		String uid=userApi.getUserId();
		ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m","UserInfo"));
		params.add(new BasicNameValuePair("a","userinfo"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("terminal", 1+""));
		UpdateInfoThread userInfoThread=new UpdateInfoThread(this, params, handler);
		userInfoThread.start();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_update_myinfo);
		imageLoader = ImageLoader.getInstance();
		initViews();
		initData();
		loadUserInfo();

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

	protected void fillForm(){
		nicknameEdit.setText(userEntity.getNickname());
		String sex=userEntity.getSex();
		// Sex "0" checks woman and "1" checks man; any other value leaves both radios as they
		// were, and a null sex would throw here.
		if(sex.equals("0")){
			womanRadio.setChecked(true);
		}else if(sex.equals("1")){
			manRadio.setChecked(true);
		}
		// String concatenation turns the ball age into text whatever its type, and that text goes
		// straight into the field.
		String mBallage=userEntity.getBallage()+"";
		String ballage=mBallage==""?"":mBallage;
		this.ballageEdit.setText(ballage);
		 
		this.summyEdit.setText(userEntity.getSummy());
		this.birthdayView.setText(userEntity.getBirthday());
	}

	public void showDate(View view){
		
		startActivityForResult(new Intent(UpdateMyInfoActivity.this,MyDateDialog.class), 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, such as a cancelled picker, is ignored entirely. For request 10, a
		// non-empty date updates the label and then reaches super, while an empty date returns
		// without calling super. Other request codes go straight to super.
		if(data!=null){
			switch (requestCode) { 
			case 10:
					String date=data.getStringExtra("date");
					if(!date.equals("")){
						this.birthdayView.setText(date);
						break;
					}
					// 未选择日期时直接返回
					return;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}

	public void saveUpdate(View view){
		UserApi userApi=new UserApi(this);
		String uid=userApi.getUserId();
		String nickey=this.nicknameEdit.getText().toString();
		String birthday=this.birthdayView.getText().toString();
		String ballage=this.ballageEdit.getText().toString();
		String summy=this.summyEdit.getText().toString();
		// Stays empty if neither radio is checked, and is sent that way.
		String sex = "";
		if(womanRadio.isChecked()){
			sex="0";
		}else if(manRadio.isChecked()){
			sex="1";
		}
		// Only an upper bound is enforced: "150" is rejected while "0" passes. The field must hold
		// integer text, since something like "1.5" makes parseInt throw.
		if(ballage!=null&&ballage.length()>0&&Integer.parseInt(ballage)>100){
			ToastUtil.show(this, "球龄在1-100之间");
			return;
		}
		 
		String url = "http://www.mobileapi.example/m.php";
		AjaxParams params=new AjaxParams();
		params.put("m", "UserInfo");
		params.put("a", "updateinfo");
		params.put("uid",uid);
		params.put("nickname",nickey);
		params.put("sex",sex);
		params.put("birthday",birthday);
		params.put("birthday",birthday);
		params.put("ballage",ballage);
		params.put("summy",summy);
		params.put("terminal", 1+"");
		//网络处理
		loadingDialog.show();
		// The post is asynchronous, so saveUpdate returns at once; UpdateInfoCallback handles the
		// reply.
		FinalHttp finalHttp=new FinalHttp();
		finalHttp.post(url, params, 
				new UpdateInfoCallback(this));
	}
}
