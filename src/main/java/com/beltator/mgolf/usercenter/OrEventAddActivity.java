/*
 * Books an event from the details passed in the launching Intent and pays for it by the method the
 * user chooses. onCreate sets up the views, starts a background fetch of the user's info and fills
 * in the prices. The price TextViews act as shared state: each holds a "￥"-prefixed amount that is
 * stripped and parsed wherever a sum is needed. btPay picks a payment code, gathers the Intent
 * extras and the shown amounts, and posts the order on a thread. The protected submitPayRequest,
 * startAlipayPay, startWechatPay, sendWxPayRequest and checkUnionPlugin start the chosen channel,
 * and onActivityResult handles both the voucher pick and the bank-card payment result.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.alipay.AlipaySigner;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;
import com.beltator.mgolf.wxapi.WxPayConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrEventAddActivity extends SwipeBackActivity {
	/**
	 * Shared progress dialog, created in initViews; it is shown before network work and cancelled
	 * in onPause, so it must exist before either runs.
	 */
	Dialog dialog;
	CheckBox cb_koue;
	TextView price;// 标价金额
	TextView payamount;// 使用u币抵扣
	private TextView sn;
	private TextView tipView;
	TextView needpay;// 实付款
	TextView snprice;// 代金券抵扣金额
	TextView kou_yue;
	LinearLayout layout_pay;
	private com.a.a.b.g.a wxApi;
	protected String orderNo;
	protected String extraInfo;
	protected ServerWeiRsEntity wxPrepayInfo;
	protected HashMap<String, Object> params;
	protected UserEntity user;
	private RadioGroup payType;
	private RadioButton unionpay;
	private RadioButton alipay;
	private RadioButton weipay;
	/**
	 * Payment code sent to the server: 1, 2 or 3 from the radio buttons, 4 when the order is free
	 * or the voucher plus balance covers it, 5 when the voucher alone covers it; -1 until one is
	 * chosen.
	 */
	int payment = -1;// 支付方式

	private String logTag = OrBallUpdateActivity.class.getSimpleName();
	/**
	 * Set only in onDestroy and left protected so asynchronous callbacks can check it.
	 */
	protected boolean destroyed;
	/**
	 * Set by refreshPriceDisplay when the price extra is zero; it hides the payment choices,
	 * forces payment 4 in btPay and blocks the voucher picker.
	 */
	boolean isfree = false;
	/**
	 * True while the chosen voucher is worth at least the listed price; refreshPriceDisplay then
	 * shows the balance deduction as ￥0.
	 */
	boolean isfullymoney = false;

	/**
	 * Builds the unsigned key="value" pairs joined by "&". total_fee comes from needpay with "￥"
	 * removed, so refreshPriceDisplay must have run first.
	 */
	private String buildAlipayOrderInfo(String orderNo) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=").append("\"").append("").append("\"");
		sb.append("&out_trade_no=").append("\"").append(orderNo).append("\"");// 订单号
		sb.append("&subject=").append("\"").append(getResources().getString(R.string.buyevent)).append("\"");
		sb.append("&body=").append("\"").append("您的订单号为" + orderNo).append("\"");// 订单的描述或者商品的描述
		sb.append("&total_fee=").append("\"").append(needpay.getText().toString().replace("￥", "")).append("\"");// 总的支付金额
		sb.append("&notify_url=").append("\"");

		String notifyUrl = "http://www.payhost.example/alipay/notify_url.php";
		sb.append(URLEncoder.encode(notifyUrl)).append("\"");

		// This quote is left open on purpose: the leading quote of the charset string closes it,
		// and the values appended on the following lines close one another's quotes in the same
		// way.
		sb.append("&service=").append("\"mobile.securitypay.pay");

		String charset = "\"&_input_charset=\"UTF-8"; // UTF-8 或 GBK
		sb.append(charset);

		sb.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com")).append("\"");
		sb.append("&payment_type=\"1");
		sb.append("\"&seller_id=\"").append("").append("\"");
		sb.append("&it_b_pay=\"1m");
		sb.append("\"");
		return new String(sb);
	}
	/**
	 * Shows the dialog and starts EventSendThread with the m/a/uid/terminal query; the reply goes
	 * to EventUserInfoHandler, so this method returns before any response arrives.
	 */
	private void loadUserInfo() {
		EventUserInfoHandler handler = new EventUserInfoHandler(this);
		dialog.show();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		UserApi u = new UserApi(this);

		String userId = u.getUserId();

		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "userinfo"));
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("terminal", "1"));

		EventSendThread thread = new EventSendThread(this, params, handler);
		thread.start();
	}

	/**
	 * Must run before any other method here, since all of them read these view fields or the
	 * dialog.
	 */
	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		payType = (RadioGroup) findViewById(R.id.rgpay);
		unionpay = (RadioButton) findViewById(R.id.rdUnionPay);
		alipay = (RadioButton) findViewById(R.id.rdAlipay);
		weipay = (RadioButton) findViewById(R.id.rdWeipay);
		price = (TextView) findViewById(R.id.price);
		kou_yue = (TextView) findViewById(R.id.tv_kou_yue);
		payamount = (TextView) findViewById(R.id.pamount);
		sn = (TextView) findViewById(R.id.sn);
		snprice = (TextView) findViewById(R.id.snprice);
		needpay = (TextView) findViewById(R.id.needpay);
		cb_koue  = (CheckBox) findViewById(R.id.checkbox);
		layout_pay = (LinearLayout) findViewById(R.id.layout_pay);
		tipView = (TextView)findViewById(R.id.tv_or_tip);
		tipView.setText("");
	}

	private void bindListeners() {
		// Bound in onCreate after the first refreshPriceDisplay, so the initial calculation does
		// not go through this listener.
		cb_koue.setOnCheckedChangeListener(new EventPriceListener(this));
	}
	/**
	 * 实付款金额
	 */
	final void refreshPriceDisplay() {
		// Reads the price extra on every call, so later recalculations always start from the
		// listed price and not from a value already shown.
		String money = getIntent().getStringExtra("price");
		// Only these three spellings count as free; any other string, "0.000" for example, goes
		// down the paid path.
		if ("0".equals(money) || "0.0".equals(money) || "0.00".equals(money)) {
			isfree = true;
			layout_pay.setVisibility(View.GONE);
		} else {
			price.setText("￥" + money);// 标价金额
			// With the balance box ticked, kou_yue is copied from payamount only when the balance
			// is below the price and no voucher covers the whole price; otherwise it keeps its
			// earlier text.
			if (cb_koue.isChecked()) {
				double priceD = Double.parseDouble(price.getText().toString()
						.replace("￥", ""));// 标价金额
				double accountD = Double.parseDouble(user.getAccount());// 余额
				double snpriceD = Double.parseDouble(snprice.getText()
						.toString().replace("￥", ""));// 代金券金额
				
				if (!isfullymoney) {
					if ((accountD) < priceD) {// 余额不足时显示抵扣金额
						kou_yue.setText("￥"
								+ payamount.getText().toString()
										.replace("￥", ""));
					}
				} else {
					kou_yue.setText("￥0");
				}

			}
			// 计算 实付款
			double needpayD = Double.parseDouble(money)
					- Double.parseDouble(kou_yue.getText().toString()
							.replace("￥", ""))
					- Double.parseDouble(snprice.getText().toString()
							.replace("￥", ""));
			// A negative result becomes 0; otherwise it is rounded to cents, e.g. 33.336 → 3333.6
			// → 3334 → 33.34.
			needpayD = (needpayD < 0) ? 0 : Math.round(needpayD * 100) / 100.0;
			needpay.setText("￥"+String.valueOf(needpayD));// 实付款
		}
	}
	private String getSignTypeParam() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Greys out and disables the button at once; the countdown thread reports to
	 * EventButtonHandler, which holds the button.
	 */
	protected void lockButtonAndWait(Button button) {
		button.setBackgroundColor(getResources().getColor(R.color.gray));
		button.setClickable(false);
		EventButtonHandler handler = new EventButtonHandler(this, button);
		EventCountdownThread buttonTimer = new EventCountdownThread(this, handler);
		buttonTimer.start();
	}


	/**
	 * Posts the order id and the shown amount due to the bank-card endpoint; the response goes to
	 * EventTnCallback.
	 */
	protected void submitPayRequest(String orderNo) {
		String url = AppConfig.unionPayTnUrl;

		String money = needpay.getText().toString().replace("￥", "");
		FinalHttp mFinalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderNo);
		params.put("money", money);

		mFinalHttp.post(url, params, new EventTnCallback(this));
	}

	public void btBack(View v) {
		finish();
	}

	public void btPay(View v) {
		Button button = (Button) v;
		lockButtonAndWait(button);

		EventResultHandler handler = new EventResultHandler(this);
		// isShown also checks ancestor visibility, so the radio choice counts only when the
		// payment block is really on screen; otherwise the code set by onActivityResult (or -1) is
		// kept.
		if (layout_pay.isShown() && layout_pay.getVisibility() == View.VISIBLE) {
			if (unionpay.isChecked()) {
				payment = 1;
			} else if (alipay.isChecked()) {
				payment = 2;
			} else if (weipay.isChecked()) {
				payment = 3;
			}
		}
		// A free order overrides any earlier choice.
		if (isfree) {
			payment = 4;
		}

		Intent intent = getIntent();
		// The "edetail" extra must be present, because its id, cid and start time are read without
		// a null check.
		EventDetailEntity entity = (EventDetailEntity) intent
				.getSerializableExtra("edetail");
		String cn = intent.getStringExtra("cusname");
		String mobile = intent.getStringExtra("mobile");
		String atime = entity.getBtime();
		String book = intent.getStringExtra("npeople");
		String option = intent.getStringExtra("option");
		UserApi u = new UserApi(this);
		String uid = u.getUserId();
		String sncode = sn.getText().toString().replace("￥", "");
		String eid = entity.getId() + "";
		String cid = entity.getCid() + "";

		String amount = price.getText().toString().replace("￥", "");
		String pamount = needpay.getText().toString().replace("￥", "");
		String kuoyue = payamount.getText().toString().replace("￥", "");
		// The balance deduction is sent only when the box is ticked; otherwise samount is "0".
		String kyVal = cb_koue.isChecked() ? kuoyue : "0";// 使用u币抵扣
		String snprice_ = snprice.getText().toString().replace("￥", "");// 代金券抵扣金额
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "OrderEvent"));
		params.add(new BasicNameValuePair("a", "orEventAdd"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("cid", cid));
		params.add(new BasicNameValuePair("cusname", cn));
		params.add(new BasicNameValuePair("mobile", mobile));
		// book is sent empty, while the "npeople" extra travels as npeople below.
		params.add(new BasicNameValuePair("book", ""));

		params.add(new BasicNameValuePair("atime", atime));
		params.add(new BasicNameValuePair("eid", eid));
		params.add(new BasicNameValuePair("oamount", amount));
		params.add(new BasicNameValuePair("payment", payment + ""));
		params.add(new BasicNameValuePair("pamount", pamount));
		params.add(new BasicNameValuePair("samount", kyVal));
		params.add(new BasicNameValuePair("vamount", snprice_));
		params.add(new BasicNameValuePair("sn", sncode));
		params.add(new BasicNameValuePair("npeople", book));
		params.add(new BasicNameValuePair("option", option));
		params.add(new BasicNameValuePair("sex", intent.getStringExtra("sex")));
		params.add(new BasicNameValuePair("terminal", "1"));

		// The dialog stays up while EventRequestThread runs; EventResultHandler receives the
		// server reply.
		dialog.show();
		EventRequestThread thread = new EventRequestThread(this, params, handler);
		thread.start();
	}


	/**
	 * A return code of 2 or -1 from the check triggers the install prompt; the code is logged in
	 * every case.
	 */
	protected void checkUnionPlugin(String urlString) {
		int rc = com.b.a.a(this, null, null, urlString, "");
		if (rc == 2 || rc == -1) {
			LogUtil.log(logTag, " plugin not found or need upgrade!!!");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

			// The negative button runs the install listener and the positive one only dismisses.
			builder.setNegativeButton("", new EventUnionPayInstallListener(this));
			builder.setPositiveButton("", new DismissDialogListener2(this));
			builder.create().show();
		}
		LogUtil.log(logTag,rc+"");
	}

	/**
	 * Signs the order string with AlipaySigner, URL-encodes the signature, then appends it and the
	 * sign type. The thread reports to EventPayResultHandler, which is bound to this order number.
	 */
	protected void startAlipayPay(String orderNo) {
		EventPayResultHandler handler = new EventPayResultHandler(this, orderNo);
		try {
			String orderParam = buildAlipayOrderInfo(orderNo);
			String sign = AlipaySigner.sign(orderParam, "");
			String sign_encode = URLEncoder.encode(sign);
			String orderInfo = orderParam + "&sign=\"" + sign_encode + "\"&"
					+ getSignTypeParam();
			Log.i("ExternalPartner", "start pay");
			// start the pay.
			Log.i("alipay-sdk", "info = " + orderInfo);
			EventAlipayThread thread = new EventAlipayThread(this, handler,
					orderInfo);
			thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(OrEventAddActivity.this,
					R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}

	protected void startWechatPay(String orderNo) {
		// The dialog is shown first, so the unsupported branch must cancel it itself.
		dialog.show();
		int wxSdkVersion = wxApi.a();
		// 微信客户端需达到支持支付的版本
		boolean support = wxSdkVersion >= 570425345;
		if (!support) {
			ToastUtil.show(this, "请下载安装最新版本微信，或使用其他方式支付！");
			if(dialog.isShowing()){
				dialog.cancel();
			}
		} else {
			String url = AppConfig.weixinPayUrl;
			String money = needpay.getText().toString().replace("￥", "");

			String uid = new UserApi(this).getUserId();
			FinalHttp mFinalHttp = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("orderid", orderNo);
			params.put("money", money);
			params.put("uid", uid);
			// The order id, amount due and user id are posted; EventPayCallback handles the reply.
			mFinalHttp.post(url, params, new EventPayCallback(this));
		}
	}

	/**
	 * wxPrepayInfo must already be set, since every request field is copied from it.
	 */
	protected void sendWxPayRequest() {
		com.a.a.b.f.a req = new com.a.a.b.f.a();
		req.c = wxPrepayInfo.getAppid();
		req.d = "";
		req.e = wxPrepayInfo.getPrepayid();
		req.f = wxPrepayInfo.getNoncestr();
		req.g = wxPrepayInfo.getTimestamp();
		req.h = wxPrepayInfo.getWpackage();
		req.i = wxPrepayInfo.getSign();
		// The payment code, order number and order type 4 are stored in WxPayConfig's static
		// fields before the request goes out, so they are in place for whatever reads them
		// afterwards.
		WxPayConfig.payment = payment + "";
		WxPayConfig.orderNo = orderNo;
		WxPayConfig.orderType = 4;
		wxApi.a(req);
	}


	// 代金券选择或银联支付返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Result code 7 marks a voucher pick from toGetVouchersList; any other result with
			// data is read as a bank-card payment result.
			if (resultCode == 7) {
				String snprice_ = data.getStringExtra("snprice");
				String sn_ = data.getStringExtra("sncode");
				if (snprice_ == null && sn_ == null) {
					return;
				}

				snprice.setText("" + snprice_);
				sn.setText("" + sn_);
				isfullymoney = false;

				double priceD = Double.parseDouble(price.getText().toString()
						.replace("￥", ""));
				double accountD = Double.parseDouble(user.getAccount());// 余额
				double snpriceD = Double.parseDouble(snprice.getText()
						.toString().replace("￥", ""));// 代金券抵扣金额
				// Example with price 100: balance 30 and voucher 50 give 80 < 100, so payment 1
				// and the choices stay visible; a voucher of 120 gives payment 5; balance 60 and
				// voucher 50 give payment 4 with 50.0 left.
				if ((accountD + snpriceD) < priceD) {// 余额加代金券少于标价金额的情况
					String needpDStr = String.valueOf(priceD - snpriceD);
					needpDStr = new StringBuilder(needpDStr).toString();
					layout_pay.setVisibility(View.VISIBLE);
					payment = 1;
				} else if (snpriceD >= priceD) {// 标价金额少于代金券
					isfullymoney = true;
					payment = 5;
					layout_pay.setVisibility(View.GONE);
				} else {// 余额加代金券足以抵扣
					double needpayD = Math.max(Math.round((priceD - snpriceD) * 100) / 100.0, 0);// 扣除代金券后的金额
					String needpDStr = String.valueOf(needpayD);
					needpDStr = new StringBuilder(needpDStr).toString();
					payment = 4;
					layout_pay.setVisibility(View.GONE);
					// With the box ticked, the remainder is shown as the balance deduction;
					// otherwise it becomes the amount due and the payment choices reappear.
					if (cb_koue.isChecked()) {
						kou_yue.setText("￥" + needpDStr);
					} else {
						needpay.setText("￥" + needpDStr);
						layout_pay.setVisibility(View.VISIBLE);
					}
				}
				// Recomputes needpay from the values just set.
				refreshPriceDisplay();
			} else {// 银联支付结果

				// Each of success, fail and cancel opens OptForUnionRsActivity with flag 4 and
				// CLEAR_TOP, then finishes; only success passes the payment code, and any other
				// value leaves the screen as it is.
				String str = data.getExtras().getString("pay_result");
				if (str.equalsIgnoreCase("success")) {
					Intent i = new Intent(this, OptForUnionRsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("title", "支付成功");
					i.putExtra("sn", orderNo);
					String paytype = String.valueOf(payment);
					i.putExtra("payment", new StringBuilder(paytype).toString());
					i.putExtra("flag", 4);
					i.putExtra("message" , "您的订单号(" + orderNo +")已支付成功，"
							+ "请到个人中心我的订单查看！");
					startActivity(i);
					finish();
				} else if (str.equalsIgnoreCase("fail")) {
					Intent i = new Intent(this, OptForUnionRsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("title", "支付失败");
					i.putExtra("sn", orderNo);
					i.putExtra("flag", 4);
					i.putExtra("message" , "您的订单号(" + orderNo +")已支付失败。");
					startActivity(i);
					finish();
				} else if (str.equalsIgnoreCase("cancel")) {
					Intent i = new Intent(this, OptForUnionRsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("title", "支付已取消");
					i.putExtra("sn", orderNo);
					i.putExtra("flag", 4);
					i.putExtra("message" , "您的订单号(" + orderNo +")已取消支付。");
					startActivity(i);
					finish();
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// initViews must come before loadUserInfo and refreshPriceDisplay, which use the dialog
		// and the views.
		setContentView(R.layout.ac_order_ball_add);

		wxApi = com.a.a.b.g.c.a(this, "");

		initViews();

		loadUserInfo();
		refreshPriceDisplay();

		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeated key events are ignored, so holding Back finishes only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is cancelled so it does not stay open while the activity is not in front.
		if (dialog.isShowing()) {
			dialog.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity closes when the application is flagged as exiting.
		if (((MgApplication) this.getApplication()).isExiting()) {
			this.finish();
		}

	}

	public void tel(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		// The numbers come from a resource array, and taps are handled by
		// EventPhoneListClickListener.
		builder.setItems(R.array.phone_nums, new EventPhoneListClickListener(this));
		builder.create();
		builder.show();
	}


	public void toGetVouchersList(View v) {
		// Free orders cannot take a voucher; the pick returns to onActivityResult under request
		// code 7.
		if(!isfree){
			Intent intent = new Intent(OrEventAddActivity.this, VouCanUseListActivity.class);
			intent.putExtra("type", "orpracticeball");
	        startActivityForResult(intent, 7);
		}
    }
}
