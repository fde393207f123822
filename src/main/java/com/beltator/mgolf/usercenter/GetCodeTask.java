/*
 * Background thread that asks the server to send a verification code to a phone number and reports
 * back through a Handler. The parameters are posted, and the reply's status and info are copied
 * into a UserEntity that message 200 carries. A connection timeout sends -1 and any other
 * exception sends 500, neither with an object. These what codes are the cases GetCodeCallback
 * switches on.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class GetCodeTask extends Thread {

	private final String phone;
	private final Handler handler;
	final BindUNameActivity activity;

	GetCodeTask(BindUNameActivity activity, String phone, Handler handler) {
		this.activity = activity;
		this.phone = phone;
		this.handler = handler;
	}

	public void run() {
		try {
			List<NameValuePair> reqparams = new ArrayList<NameValuePair>();
			reqparams.add(new BasicNameValuePair("m", "UserInfo"));
			reqparams.add(new BasicNameValuePair("a", "sendcode"));
			reqparams.add(new BasicNameValuePair("phone", phone));
			reqparams.add(new BasicNameValuePair("terminal", "1"));
			// 通过post方式请求发送验证码
			HttpEntity entity = HttpUtils.getEntity(
					"http://www.app-server.example/m.php", reqparams, 1);
			UserEntity userEntity = new UserEntity();
			// A non-JSON body or a missing status or info key throws here and reaches the generic
			// catch, so the handler gets 500.
			JSONObject objRsp = new JSONObject(EntityUtils.toString(entity));
			userEntity.status = objRsp.getInt("status");
			userEntity.info = objRsp.getString("info");
			Message msg = Message.obtain(handler, 200, userEntity);
			msg.obj = userEntity;
			msg.sendToTarget();
		} catch (ConnectTimeoutException ex) {
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(ex);
		} catch (Exception e) {
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
