/*
 * Password change screen. update checks the old and new passwords locally, encodes both with
 * CryptoUtils, and posts them with the stored uid as a UserInfo/updatepwd request.
 * UpdatePwdCallback gets the encoded new password together with the response. onResume closes the
 * screen when the application is exiting.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.CryptoUtils;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class UpdatePwdActivity extends SwipeBackActivity{
	private EditText oldPwdEdit,newPwdEdit;

	Dialog loadingDialog;

	private void initViews(){
		loadingDialog=new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		oldPwdEdit=(EditText)findViewById(R.id.ed_old_pwd);
		newPwdEdit=(EditText)findViewById(R.id.ed_new_pwd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_update_pwd);
		initViews();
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

	public void btBack(View view){
		finish();
	}

	/**
	 * Checks run in order and only the first failure is shown. The new password's length is
	 * measured on the raw input and must be between 6 and 12 inclusive: "abc12" (5) fails,
	 * "abcdef" (6) passes. The old password is only checked for being non-empty; whether it is
	 * correct is left to the server.
	 */
	public void update(View view){
		String oldPwd=oldPwdEdit.getText().toString();
		String newPwd=newPwdEdit.getText().toString();
		boolean oldPwdNull=StringUtils.isEmpty(oldPwd);
		boolean newPwdNull=StringUtils.isEmpty(newPwd);
		if(oldPwdNull){
			ToastUtil.show(this, "请正确填写旧密码");
		}else if(newPwdNull){
			ToastUtil.show(this, "请正确填写新密码");
		}else if(newPwd.length()<6||newPwd.length()>12){
			ToastUtil.show(this, "新密码在6至12位之间");
		}else{
			//密码，用户id
			String oldPasswd=CryptoUtils.getInstance().encode(oldPwd);
			// The encoded new password is also handed to the callback, so it can use that value
			// without encoding again.
			String newPasswd=CryptoUtils.getInstance().encode(newPwd);
			UserApi userApi=new UserApi(this);
			String uid=userApi.getUserId();
			AjaxParams params=new AjaxParams();
			params.put("m", "UserInfo");
			params.put("a", "updatepwd");
			params.put("uid",uid);
			params.put("opassword",oldPasswd);
			params.put("npassword",newPasswd);
			params.put("terminal", 1+"");
			//网路请求
			FinalHttp finalHttp=new FinalHttp();
			// The request is asynchronous; update returns right after posting, and any feedback
			// comes from UpdatePwdCallback.
			finalHttp.post("http://www.mobileapi.example/m.php", params, 
			    new UpdatePwdCallback(this,newPasswd));
		}
	}
}
