/*
 * Sends the entered SMS code and the activity's phone to the server on a background thread and
 * reports the outcome to a Handler. The JSON reply's status and info are copied into a UserEntity
 * and posted under code 200. A connect timeout posts -1, and any other exception posts 500.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 校验短信验证码线程
 * 
 */
class CheckCodeThread extends Thread {
	final RegistActivity activity;
	// 验证码
	private final String code;
	private final Handler handler;

	CheckCodeThread(RegistActivity activity, String code, Handler handler) {
		super();
		this.activity = activity;
		this.code = code;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// 添加必要参数
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("m", "UserInfo"));
			// 校验验证码
			pairs.add(new BasicNameValuePair("a", "checkcode"));
			pairs.add(new BasicNameValuePair("code", code));
			// The phone is read from the activity when run executes, so activity.phone must be set
			// before the thread starts.
			pairs.add(new BasicNameValuePair("phone", activity.phone));
			// 设置终端1为手机2为PC3为TV
			pairs.add(new BasicNameValuePair("terminal", "1"));
			// 发送请求
			HttpEntity entity = HttpUtils.getEntity("http://www.service-host.example/m.php", pairs, 2);
			// 创建UserEntity对象
			UserEntity user = new UserEntity();
			// 解析Json字符串
			JSONObject jo = new JSONObject(EntityUtils.toString(entity));
			// 获取status和info
			user.status = jo.getInt("status");
			// getInt and getString throw if the key is missing, so such a reply ends in the
			// generic catch and is posted as 500.
			user.info = jo.getString("info");
			// 请求成功
			Message msg = Message.obtain(handler, 200, user);
			msg.obj = user;
			// The message is queued to the handler's own thread, so the UI work happens there and
			// not on this thread.
			msg.sendToTarget();
		} catch (ConnectTimeoutException e) {
			// 连接超时
			Message.obtain(handler, -1).sendToTarget();
			// The timeout catch must come before the generic one, because ConnectTimeoutException
			// is itself an Exception and the reverse order does not compile.
			ErrorLogger.logException(e);
		} catch (Exception e) {
			// 请求失败
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
