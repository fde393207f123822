/*
 * Requests a verification code for the given mobile on a background thread and reports back
 * through the result handler. It posts form parameters naming the UserInfo sendcode action and
 * reads the JSON reply into a UserEntity, which it sends with code 200. A connect timeout sends -1
 * and any other exception sends 500, both without an object, and both are logged.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class SendCodeThread2 extends Thread {

    SendCodeThread2(BindMobileActivity activity, String mobile, Handler resultHandler) {
        this.activity = activity;
        this.mobile = mobile;
        this.resultHandler = resultHandler;
    }

    final BindMobileActivity activity;
    private final String mobile;
    private final Handler resultHandler;

    @Override
    public void run() {
        try {
            ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("m", "UserInfo"));
            params.add(new BasicNameValuePair("a", "sendcode"));
            params.add(new BasicNameValuePair("phone", this.mobile));
            params.add(new BasicNameValuePair("terminal", "1"));
            HttpEntity entity = HttpUtils.getEntity("http://www.app-server.example/m.php", params, 1);

            UserEntity user = new UserEntity();
            String response = EntityUtils.toString(entity);
            JSONObject ret = new JSONObject(response);
            // getInt and getString throw JSONException when status or info is missing, and the
            // general catch turns that into code 500.
            user.status = ret.getInt("status");
            user.info = ret.getString("info");

            Message msg = Message.obtain(resultHandler, 200, user);
            msg.obj = user;
            msg.sendToTarget();

        } catch (ConnectTimeoutException cte) {
            Message.obtain(resultHandler, -1).sendToTarget();
            ErrorLogger.logException(cte);
        } catch (Exception ex) {
            Message.obtain(resultHandler, 500).sendToTarget();
            ErrorLogger.logException(ex);
        }
    }
}
