/*
 * Transfer confirmation step. It shows the phone and amount received as extras and asks for the
 * login password. submitTransfer encodes that password with CryptoUtils and compares it with the
 * encoded password UserApi holds. Only on a match does it post the transfer with uid, amount and
 * mobile, and TransferResponseCallback handles the reply. onCreate order matters: readArgs binds
 * the button that setListeners uses.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.CryptoUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 转账确认
 *
 */
public class TransferConfirmActivity extends SwipeBackActivity{
	private TextView moneyView,phoneView,forgotView;
	private EditText pwdEdit;
	private Button sureButton;
	String money,phone;
	Dialog loadingDialog;

	private void readArgs(){
		Intent intent=getIntent();
		phone=intent.getStringExtra("phone");
		money=intent.getStringExtra("money");
		// The confirm button is bound here rather than in initViews, so readArgs must run before
		// setListeners.
		sureButton=(Button)findViewById(R.id.btsure);
	}

	private void initViews(){
		loadingDialog=new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		phoneView=(TextView)findViewById(R.id.tv_phone);
		moneyView=(TextView)findViewById(R.id.tv_money);
		pwdEdit=(EditText)findViewById(R.id.ed_pwd);
		forgotView=(TextView)findViewById(R.id.tv_forgot);
		
	}

	private void fillData(){
		forgotView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		phoneView.setText(phone);
		// The amount is shown exactly as typed on the previous screen, with a currency sign in
		// front.
		moneyView.setText("￥"+money);
	}

	private void setListeners(){
		sureButton.setOnClickListener(new TransferConfirmClickListener(this));
	}

	public void btBack(View view){
		finish();
	}

	protected void submitTransfer(){
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.show(this, R.string.net_tip);
		}else{
			String pwd=pwdEdit.getText().toString();
			String encoded=CryptoUtils.getInstance().encode(pwd);
			// The emptiness test is applied to the encoded string, not to the raw input.
			if(StringUtils.isEmpty(encoded)){
				ToastUtil.show(this, "请输入登录密码");
				return;
			}
			UserApi userApi1=new UserApi(this);
			String userPwd=userApi1.getPwd();
			// The password is verified on the device only; the request below carries no password
			// field.
			if(!encoded.equals(userPwd)){
				ToastUtil.show(this, "请输入正确密码");
				return;
			}
			UserApi userApi=new UserApi(this);
			String uid=userApi.getUserId();
			String url="http://www.mobileapi.example/m.php";
			FinalHttp finalHttp=new FinalHttp();
			AjaxParams params=new AjaxParams();
			params.put("m", "transfer");
			params.put("a", "index");
			params.put("money",money);
			params.put("mobile",phone);
			params.put("uid", uid);
			params.put("terminal", 1+"");
			// The dialog appears just before the asynchronous post; closing it is left to
			// TransferResponseCallback.
			loadingDialog.show();
			finalHttp.post(url, params, 
					new TransferResponseCallback(this));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_transfer_conform);
		readArgs();
		initViews();
		setListeners();
		fillData();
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

	/**
	 *找回密码
	 * 
	 * @param view
	 */
	public void toGetPwd(View view){
		startActivity(new Intent(this,GetPwdActivity.class));
	}
}
