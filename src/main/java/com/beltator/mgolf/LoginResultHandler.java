/*
 * On a 200 message it checks status and user info, saves the login both through UserApi and in the
 * database, then picks the next screen from activity.from. Each path through case 200 ends with
 * break, so case 500 runs only for a 500 message, which shows a timeout toast. A status other than
 * 1 or a missing user shows the server's info text, and a failed database save shows a generic
 * failure toast.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.GPDetailActivity;
import com.beltator.mgolf.ball.HistoryActivity;
import com.beltator.mgolf.db.UserDao;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.event.EventMainActivity;
import com.beltator.mgolf.event.EventSendActivity1;
import com.beltator.mgolf.event.EventdetailActivity;
import com.beltator.mgolf.prefrentbuy.InfoproActivity;
import com.beltator.mgolf.tiyan.TiYanEventdetailActivity;
import com.beltator.mgolf.usercenter.SetUpActivity;
import com.beltator.mgolf.usercenter.UserCenterActivity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

// 登录服务器信息处理
class LoginResultHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			// The map is expected to hold a userinfo UserEntity and status and info strings;
			// "1".equals(status) treats a missing status as failure.
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			UserEntity userEntity = (UserEntity) map.get("userinfo");
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			if ("1".equals(status)) {
				if (userEntity != null) {
					// 保存会员信息到本地
					UserApi userApi = new UserApi(activity);
					String uid = new StringBuilder(String.valueOf(userEntity.getUid())).toString();
					String u_name = userEntity.getUsername();
					String u_mobile = userEntity.getMobile();
					// The password comes from the activity field, not the response, so it has to
					// be set there before the request is sent.
					String u_pwd = activity.password;
					userApi.saveLogin(uid, u_name, u_mobile, u_pwd);								
					// 保存会员信息到数据库
					UserDao userdb = new UserDao(activity);
					boolean success = userdb.saveUser(userEntity);					
					// Navigation happens only after the database save succeeds; saveLogin above
					// has already run either way.
					if (success) {
						ToastUtil.show(activity, "登录成功");
						Intent intent = new Intent();
						// A null from goes to MainActivity; each known from value opens its own
						// screen and then finishes the login screen.
						if (activity.from != null) {
							if (activity.from.equals("usercenter")) {
								intent.setClass(activity, UserCenterActivity.class);
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							// "other" just closes the login screen, returning to whatever started
							// it.
							if (activity.from.equals("other")) {								
								activity.finish();
								break;
							}
							if(activity.from.equals("infopro"))
							{
								intent.setClass(activity, InfoproActivity.class);
								// proid is copied from the intent that opened the login screen.
								intent.putExtra("proid", activity.intent.getStringExtra("proid"));
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							if(activity.from.equals(EventdetailActivity.class.getSimpleName()))
							{
								intent.setClass(activity, EventdetailActivity.class);
								EventEntity en=new EventEntity();
								// proid must be an integer string here; a null or non-numeric
								// value makes parseInt throw.
								en.setId(Integer.parseInt(activity.intent.getStringExtra("proid")));
								intent.putExtra("event", en);
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							if(activity.from.equals(GPDetailActivity.class.getSimpleName()))
							{
								intent.setClass(activity, GPDetailActivity.class);						
								// All extras from the original intent are forwarded, so the detail
								// screen gets back the data it passed in.
								intent.putExtras(activity.intent);
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							
							if(activity.from.equals(SetUpActivity.class.getSimpleName()))
							{
								intent.setClass(activity, SetUpActivity.class);						
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							
							if(activity.from.equals(HistoryActivity.class.getSimpleName()))
							{
								intent.setClass(activity, HistoryActivity.class);						
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							
							if(activity.from.equals(TiYanEventdetailActivity.class.getSimpleName()))
							{
								intent.setClass(activity, TiYanEventdetailActivity.class);						
								EventEntity en=new EventEntity();
								en.setId(Integer.parseInt(activity.intent.getStringExtra("proid")));
								intent.putExtra("event", en);
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							
							if(activity.from.equals("main-usercenter")){
								// Instead of opening a screen, it broadcasts a login-success
								// action with index 3 and closes; whatever receiver is registered
								// for that action decides what to show.
								Intent inte=new Intent("com.xx.yy.login.sucess");
								inte.putExtra("index", 3);
								activity.sendBroadcast(inte);
								activity.finish();
								break;
							}
							if(activity.from.equals(EventMainActivity.class.getSimpleName())){
								intent.setClass(activity, EventSendActivity1.class);
								activity.startActivity(intent);
								activity.finish();
								break;
							}
							
							else {
								// Any other non-null from value ends up on MainNowActivity.
								intent.setClass(activity, MainNowActivity.class);
								activity.startActivity(intent);
								activity.finish();
								break;
							}						
						} else {
							intent.setClass(activity, MainActivity.class);
							activity.startActivity(intent);
							activity.finish();
							break;
						}
					} else {
						ToastUtil.show(activity, "登录失败，请稍后再试！");
						break;
					}									
				} else {
					ToastUtil.show(activity, info);
					break;
				}				
			} else {
				ToastUtil.show(activity, info);
				break;
			}			
		case 500:
			// Shown for every 500 message, which LoginRequestThread sends on any exception, not
			// only on timeouts.
			ToastUtil.show(activity, "连接超时");
		}
	}
}
