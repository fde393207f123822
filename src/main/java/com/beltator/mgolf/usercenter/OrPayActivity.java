/*
 * Lets the user pay one order by one of three methods chosen with radio buttons, then routes the
 * outcome. onCreate sets up the payApi client, reads the order number, amount, order type, origin
 * and flag from the intent, binds views and shows the amount. btPay first locks its button and
 * then takes one path: it posts for a union-pay transaction number, builds and signs an Alipay
 * parameter string for a background thread, or posts for Weixin prepay data. sendWeixinPayRequest
 * later reads weixinOrder, so that field must be filled first. Union-pay results return through
 * onActivityResult, which opens a result screen with the order number and the outcome.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.alipay.AlipaySigner;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;
import com.beltator.mgolf.wxapi.WxPayConfig;

import java.net.URLEncoder;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class OrPayActivity extends SwipeBackActivity {
	private RadioButton unionPayRadio, alipayRadio, weixinRadio;
	private TextView moneyView;
	/**
	 * Created in onCreate and used by payWithWeixin and sendWeixinPayRequest, so it must exist
	 * before btPay runs.
	 */
	private com.a.a.b.g.a payApi;
	/**
	 * Progress dialog shown while the Weixin request is pending. It is cancelled when the version
	 * check fails and on every pause.
	 */
	Dialog loadingDialog;
	/**
	 * paymentMethod is "1", "2" or "3" by the checked radio in btPay. It is sent to the success
	 * screen and stored in WxPayConfig.payment.
	 */
	String unusedText, paymentMethod, sourceActivity;
	/**
	 * sendWeixinPayRequest dereferences this and copies every field from it, so it must be
	 * non-null by then.
	 */
	protected ServerWeiRsEntity weixinOrder;
	/**
	 * payType picks the subject text in buildAlipayParams; equals is called on it there, so it
	 * must not be null on the Alipay path.
	 */
	private String orderId, money, payType;
	/**
	 * Becomes true in onDestroy and stays false while the activity is alive.
	 */
	protected boolean isDestroyed;
	/**
	 * Order flag from the intent, default 0. It is passed to every result screen and to
	 * WxPayConfig.orderType.
	 */
	int flag;
	/**
	 * 支付宝最终的参数拼接
	 * @param order
	 * @return
	 */
	/****************************************************
	 * 支付宝的处理
	 ****************************************************/
	private String buildAlipayParams(String order)
	{
		String total=this.money;
		// Builds key="value" pairs joined by &. Each closing quote is written at the start of the
		// next append, so the appends must stay in this order. For example, order "A1" and money
		// "10" produce ...&out_trade_no="A1"&subject="...".
		StringBuilder alipayParams = new StringBuilder();
        alipayParams.append("partner=\"").append("").append("\"");
        alipayParams.append("&out_trade_no=\"").append(order);
        alipayParams.append("\"&subject=\"");
        // If payType matches none of the six types, the subject value stays empty between its
        // quotes.
        if(payType.equals("ball"))
        {alipayParams.append(getResources().getString(R.string.buyballorder));}
        else if(payType.equals("ballpackage"))
        {alipayParams.append(getResources().getString(R.string.buyballpackage));}
        else if(payType.equals("event"))
        {alipayParams.append(getResources().getString(R.string.buyevent));}
        else if(payType.equals("preferbuy"))
        {alipayParams.append(getResources().getString(R.string.buyproduct));}
        else if(payType.equals("practice"))
        {alipayParams.append(getResources().getString(R.string.buypracorder));}
        else if(payType.equals("chongzhi"))
        {alipayParams.append(getResources().getString(R.string.buychongzhi));}
        alipayParams.append("\"&body=\"").append("您的订单号为"+order);
        // The amount is inserted exactly as received in the "money" extra, with no formatting.
        alipayParams.append("\"&total_fee=\"").append(this.money);
        alipayParams.append("\"&notify_url=\"");
        
        // 网址需要做URL编码 
    	alipayParams.append(URLEncoder.encode("http://www.payshop.example/alipay/notify_url.php"));
        // 接口名称， 固定值
        alipayParams.append("\"&service=\"mobile.securitypay.pay");
        // 参数编码， 固定值
        alipayParams.append("\"&_input_charset=\"UTF-8");
        alipayParams.append("\"&return_url=\"");
        alipayParams.append(URLEncoder.encode("http://m.alipay.com"));
        alipayParams.append("\"&payment_type=\"1");
        alipayParams.append("\"&seller_id=\"").append("");
        // 支付超时
        alipayParams.append("\"&it_b_pay=\"1m");
        alipayParams.append("\"");
        // payWithAlipay signs this exact string, so any change here changes the signed content.
        return new String(alipayParams);
	}
	/**
	 * 支付的钱用金额显示
	 */
	private void showMoney()
	{
		// Shows the raw amount string after a yuan sign; a missing extra would display as "￥null".
		moneyView.setText("￥"+money);
	}
	/**
	 * 获得intent内信息
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// The "sn" extra is the order number used in every payment path and every result message.
		orderId = intent.getStringExtra("sn");
		money=intent.getStringExtra("money");
		payType=intent.getStringExtra("type");
		// Compared with RechargeActivity's simple name in onActivityResult to add recharge routing
		// extras.
		sourceActivity = intent.getStringExtra("from");
		flag = intent.getIntExtra("flag", 0); 
	}
	/**
	 * 绑定对象
	 */
	@SuppressWarnings("deprecation")
	private void bindViews() {
		// Built here but shown only by payWithWeixin.
		loadingDialog = new Dialog(this, R.style.MyDialogTheme); 
		loadingDialog.setContentView(R.layout.dialog);
		moneyView = (TextView) findViewById(R.id.tv_money);
		unionPayRadio = (RadioButton) findViewById(R.id.rdUnionPay);
		alipayRadio = (RadioButton) findViewById(R.id.rdAlipay);
		weixinRadio = (RadioButton) findViewById(R.id.rdWeipay);
	}
	
	/**
	 * Posts orderid and money to the configured URL. PayTnCallback, given this activity, handles
	 * the reply asynchronously.
	 */
	private void requestUnionPayOrder() {
		String url = AppConfig.unionPayTnUrl;
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderId);
		params.put("money", money);
		finalHttp.post(url, params, new PayTnCallback(this));
	}
	/**
	 * 获取支付宝签名的方式
	 * @return
	 */
	private String getSignTypeParam() 
	{
		// Appended after the signature, so it is not part of the signed content.
		return "sign_type=\"RSA\"";
	}
	/**
	 * 阻止用户在短时间内重复提交
	 * 
	 * @param btn
	 */
	protected void disableButtonTemporarily(Button btn) {
		// Greys out and blocks the button at once so a second tap cannot start another payment.
		// The button is wrapped in PayButtonHandler, which is handed to PayCountdownThread2
		// running on its own thread.
		btn.setBackgroundColor(getResources().getColor(R.color.gray));
		btn.setClickable(false);
		final PayButtonHandler handler = new PayButtonHandler(this, btn);
		new PayCountdownThread2(this, handler).start();
	}

	/**
	 * 启动银联支付(必须再拉起一个apk)
	 * 
	 * @param unionTN
	 */
	protected void checkUnionPayPlugin(String unionTN) 
	{
		// Only a result of 2 or -1 opens the install prompt; any other value shows no dialog here.
		int env = com.b.a.a(this, null, null, unionTN, "");
		// 判断是否已安装插件，并作出安装判断
		if (env == 2 || env == -1) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			// The negative button goes to PayUnionPayInstallListener, and the positive button to
			// PayDismissListener.
			builder.setNegativeButton("", new PayUnionPayInstallListener(this));
			builder.setPositiveButton("", new PayDismissListener(this));
			builder.create().show();
		}
	}

	/********************************************************************************************** 
	 * event handler
	 **********************************************************************************************/ 
	// 返回按钮 
	public void btBack(View v) {
		finish(); 
	}
	// 确定支付 
	public void btPay(View v) {
		// The button is locked before the method is checked, so it is blocked even when no radio
		// is checked and nothing is sent.
		disableButtonTemporarily((Button) v);
		if (unionPayRadio.isChecked()) {
			paymentMethod = "1";
			requestUnionPayOrder(); 
		} else if (alipayRadio.isChecked()) {
			paymentMethod = "2";
			payWithAlipay(orderId);
		} else if (weixinRadio.isChecked()) {
			paymentMethod = "3"; 
			payWithWeixin(orderId); 
		}
	}
	/**	
	 * 支付宝支付之去请求支付宝信息
	 */
	protected void payWithAlipay(String order_id)
	{
		// Receives the outcome for this order from the pay thread.
		AlipayResultHandler2 alipayResultHandler=new AlipayResultHandler2(this, order_id);
        try
        {
           	String order=order_id;
            String info = buildAlipayParams(order);
            String signType = getSignTypeParam();
            String sign = AlipaySigner.sign(info,"");
            // The signature is URL-encoded, then appended with sign_type last, giving
            // info&sign="..."&sign_type="RSA".
            sign = URLEncoder.encode(sign);
            info += "&sign=\"" + sign + "\"&" + signType;
            Log.i("ExternalPartner", "start pay");
            Log.i("alipay-sdk", "info = " + info); 
            // The payment call runs off the main thread, and its result reaches
            // alipayResultHandler.
            AlipayThread2 payThread = new AlipayThread2(this, alipayResultHandler, info);
            payThread.start();
        }
        catch(Exception ex)
        {
        	// Any exception while building, signing or starting the thread ends here with a short
        	// toast; no payment is started.
        	ex.printStackTrace();
        	Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
        }
	}
	/**
	 * 微信支付之去请求微信信息
	 */
	protected void payWithWeixin(String orderId) {
		loadingDialog.show();
		// 微信版本需达到支付所需的最低版本
		boolean supported = payApi.a() >= 570425345;		// 获取微信知否支持
	    if (!supported) 
	    { 
	    	ToastUtil.show(this, "请下载安装最新版本微信，或使用其他方式支付！");
	    	if (loadingDialog.isShowing()) loadingDialog.cancel();
	    }
	    else
	    {
			 String url = AppConfig.weixinPayUrl;
			// The user id is posted together with orderid and money. OrPayWxCallback, given this
			// activity, handles the reply asynchronously.
			UserApi userApi = new UserApi(this);  
			String uid = userApi.getUserId();
			FinalHttp finalHttp = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("orderid", orderId);
			params.put("money", money);
			params.put("uid",uid); 
			finalHttp.post(url, params, new OrPayWxCallback(this));
	    }

	}
	/**
	 * 数据请求之后，发起微信支付 
	 */
	protected void sendWeixinPayRequest() {
		// Copies the server's prepay data field by field into req, which is then passed to
		// payApi.a.
		com.a.a.b.f.a req = new com.a.a.b.f.a();
		req.c = weixinOrder.getAppid();
		req.d = "";
		req.e = weixinOrder.getPrepayid();
		req.f = weixinOrder.getNoncestr();
		req.g = weixinOrder.getTimestamp();
		req.h = weixinOrder.getWpackage();
		req.i = weixinOrder.getSign();
		//保存支付方式，以便以后判断使用
		WxPayConfig.payment = paymentMethod+"";
		//保存订单id，以便微信支付完跳到分享界面时使用
		WxPayConfig.orderNo = orderId; 
		// These static values are set before payApi.a(req) is called, so they are in place when
		// the payment result arrives elsewhere.
		WxPayConfig.orderType=flag; 
		payApi.a(req); 
	}
	/**
	 * 用于银联支付返回结果处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A null result intent is ignored, and the screen stays open.
		if( data != null )
        {
	        String str = data.getExtras().getString("pay_result");
	        // Matching is case-insensitive; a value other than success, fail or cancel opens
	        // nothing and keeps the screen.
	        if (str.equalsIgnoreCase("success")) 
	        {
				// Opens the result screen with CLEAR_TOP, then finishes so this payment screen
				// leaves the stack.
				Intent intent = new Intent(OrPayActivity.this, OptForUnionRsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", "支付成功");
				intent.putExtra("sn", orderId);
				intent.putExtra("payment", paymentMethod);
				intent.putExtra("flag", flag);
				intent.putExtra(
						"message", 
						"您的订单号(" + orderId + ")已支付成功，请到个人中心我的订单查看！"
					);
				// 银联充值单独处理
				if (RechargeActivity.class.getSimpleName().equals(sourceActivity)) {
					intent.putExtra("from", RechargeActivity.class.getSimpleName());
					intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
				}
				startActivity(intent);
				finish();
			} else if (str.equalsIgnoreCase("fail")) 
			{
				Intent intent = new Intent(OrPayActivity.this, OptForUnionRsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("flag", flag);
				intent.putExtra("title", "支付失败");
				intent.putExtra("sn", orderId);
				// 银联充值单独处理
				if (RechargeActivity.class.getSimpleName().equals(sourceActivity)) {
					intent.putExtra("from", RechargeActivity.class.getSimpleName());
					intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
				}
				intent.putExtra("message", "您的订单号(" + orderId + ")已支付失败。");
				startActivity(intent);
				finish();
			} else if (str.equalsIgnoreCase("cancel")) 
			{
				Intent intent = new Intent(OrPayActivity.this, OptForUnionRsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				intent.putExtra("flag", flag);
				intent.putExtra("title", "支付已取消"); 
				// 银联充值单独处理
				if (RechargeActivity.class.getSimpleName().equals(sourceActivity)) {
					intent.putExtra("from", RechargeActivity.class.getSimpleName());
					intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
				}
				intent.putExtra("sn", orderId);
				intent.putExtra("message", "您的订单号(" + orderId + ")已取消支付。");
				startActivity(intent);
				finish();
			}
	    }
	}

	/********************************************************************************************** 
	 * life cycle and overrides
	 *********************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_recharge_next);
		// 微信支付初始化 
		payApi = com.a.a.b.g.c.a(this, "");
		readIntentExtras();
		bindViews();
		// Runs last, because it needs money from readIntentExtras and moneyView from bindViews.
		showMoney();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the progress dialog so it is not left showing after the screen is paused.
		if (loadingDialog.isShowing()) loadingDialog.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// Finishes this screen on resume while the application reports it is exiting.
		if (app.isExiting()) {
			finish();
		} 
	}

}
