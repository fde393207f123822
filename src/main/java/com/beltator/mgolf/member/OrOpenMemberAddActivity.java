/*
 * Order screen for buying a VIP level, whose price comes from the vipLevelEntity intent extra. It
 * loads the user's balance, lets the user deduct the balance (checkbox) and a voucher picked in
 * VouCanUseListActivity, and then choose a payment radio. btPay registers the order through
 * OrOpenMemberAddRequestThread, while separate methods start the UnionPay plugin, Alipay or WeChat
 * payment for a given order number. Amounts are kept as TextView text with a ￥ prefix, which is
 * stripped and parsed both for the price arithmetic and for the request parameters. Voucher picks
 * and payment results come back through onActivityResult.
 */
package com.beltator.mgolf.member;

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
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.entity.member.VipLevelEntity;
import com.beltator.mgolf.practice.PracInfoActivity;
import com.beltator.mgolf.usercenter.VouCanUseListActivity;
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

public class OrOpenMemberAddActivity extends SwipeBackActivity {

	String feeCount;
	String cusName;
	String mobile;
	PracDistriEntity pracDistriEntity;
	String rgid;
	protected ServerWeiRsEntity weixinPayInfo;

	private com.a.a.b.g.a wxApi;
	private RadioGroup rgPay;
	private RadioButton unionPayRadio, alipayRadio, weixinRadio;

	/**
	 * The payment code sent as "payment". It is 1, 2 or 3 for the union, alipay and weixin radios,
	 * 4 when the level is free or balance plus voucher covers the price, 5 when the voucher alone
	 * covers it, and -1 until one of these is set.
	 */
	int payType = -1;

	TextView priceText, needPayText, pamountText, snpriceText, kouYueText;
	protected UserEntity user;
	CheckBox checkBox;
	LinearLayout payLayout;
	private TextView snText;
	private Intent intent;
	String from;
	String orderNo;
	String tn;
	private TextView tipText;

	private VipLevelEntity vipLevel;
	/**
	 * Set in onDestroy and polled by CountdownThread so that it stops ticking.
	 */
	protected boolean destroyed;
	protected HashMap<String, Object> extraParams;
	protected String responseData;
	Dialog dialog;
	/**
	 * Set once a voucher's value reaches the full price; updatePrice then shows the balance
	 * deduction as ￥0.
	 */
	boolean fullyCovered;

	private String tag = OrOpenMemberAddActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_order_ball_add);

		wxApi = com.a.a.b.g.c.a(OrOpenMemberAddActivity.this, "");
		intent = getIntent();
		from = intent.getStringExtra("from");
		readRgidFromIntent();

		// initViews must run first: loadUserInfo shows the dialog that it creates, and updatePrice
		// writes into its views.
		initViews();
		loadUserInfo();

		updatePrice();
		setCheckListener();
	}

	private void readRgidFromIntent() {
		// rgid is read only when the screen was opened from PracInfoActivity. Otherwise it stays
		// null and is passed on as null to WxPayConfig and to the success screen.
		if (PracInfoActivity.class.getSimpleName().equals(from)) {
			rgid = intent.getStringExtra("rgid");
		}
	}

	private void loadUserInfo() {
		OrOpenMemberAddBalanceHandler handler = new OrOpenMemberAddBalanceHandler(this);
		dialog.show();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String uid = new UserApi(this).getUserId();
		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "userinfo"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("terminal", "1"));

		// The user-info request runs off the UI thread, and its response goes to the balance
		// handler built above.
		new UserInfoRequestThread(this, params, handler).start();
	}

	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		rgPay = (RadioGroup) findViewById(R.id.rgpay);
		unionPayRadio = (RadioButton) findViewById(R.id.rdUnionPay);
		alipayRadio = (RadioButton) findViewById(R.id.rdAlipay);
		weixinRadio = (RadioButton) findViewById(R.id.rdWeipay);
		priceText = (TextView) findViewById(R.id.price);
		kouYueText = (TextView) findViewById(R.id.tv_kou_yue);
		pamountText = (TextView) findViewById(R.id.pamount);
		snText = (TextView) findViewById(R.id.sn);
		snpriceText = (TextView) findViewById(R.id.snprice);
		needPayText = (TextView) findViewById(R.id.needpay);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		payLayout = (LinearLayout) findViewById(R.id.layout_pay);
		tipText = (TextView) findViewById(R.id.tv_or_tip);
		tipText.setText("");
	}

	private void setCheckListener() {

		checkBox.setOnCheckedChangeListener(new PriceCheckListener(this));
	}

	/**
	 * Computes the amount to pay as price minus balance deduction minus voucher value, rounded to
	 * cents and floored at 0. For example, price 100, deduction ￥30 and voucher ￥20 give ￥50.0.
	 */
	final void updatePrice() {
		vipLevel = (VipLevelEntity) intent.getSerializableExtra("vipLevelEntity");
		String price = vipLevel.getPrice();

		// Only these three spellings count as free, so a price of "0.000" goes down the paid path.
		if ("0".equals(price) || "0.0".equals(price) || "0.00".equals(price)) {
			free = true;
			payLayout.setVisibility(View.GONE);
		} else {
			priceText.setText(price + "");

			// With the balance box checked and no full voucher cover, the deduction becomes
			// pamountText only when the balance is below the price. Otherwise kouYueText keeps
			// whatever it already held.
			if (checkBox.isChecked()) {
				double price1 = Double.parseDouble(priceText.getText().toString().replace("￥", ""));
				double balance = Double.parseDouble(user.getAccount());
				Double.parseDouble(snpriceText.getText().toString().replace("￥", ""));

				if (!fullyCovered) {
					if (balance < price1) {
						String amountStr = pamountText.getText().toString().replace("￥", "");
						kouYueText.setText("￥" + amountStr);
					}
				} else {
					kouYueText.setText("￥0");
				}
			}

			double a = Double.parseDouble(price);
			// Both fields must hold a number once ￥ is stripped, or parseDouble throws
			// NumberFormatException.
			double b = Double.parseDouble(kouYueText.getText().toString().replace("￥", ""));
			double c = Double.parseDouble(snpriceText.getText().toString().replace("￥", ""));

			// Scaling by 100, rounding and scaling back keeps two decimals: 100 - 33.333 - 0 =
			// 66.667 becomes 66.67.
			double needPay = Math.round((a - b - c) * 100) / 100.0;
			// A deduction plus voucher above the price would go negative; for example, 50 - 30 -
			// 40 = -20 is shown as ￥0.0.
			if (needPay < 0) {
				needPay = 0.0;
			}

			needPayText.setText("￥" + String.valueOf(needPay));
		}

	}

	/**
	 * Greys out and disables the button, then starts a countdown after which ButtonEnableHandler
	 * restores it, so a second tap cannot resubmit during that time.
	 */
	protected void startCountdown(Button button) {
		button.setBackgroundColor(getResources().getColor(R.color.gray));
		button.setClickable(false);

		ButtonEnableHandler handler = new ButtonEnableHandler(this, button);
		new CountdownThread(this, handler).start();
	}

	public void btBack(View v) {
		finish();
	}

	public void btPay(View v) {

		startCountdown((Button) v);

		OrOpenMemberAddHandler payHandler = new OrOpenMemberAddHandler(this);

		// Radios are read only while the payment layout is really on screen; isShown also checks
		// every ancestor. Otherwise payType keeps the value set by onActivityResult, or -1.
		if (payLayout.isShown() && payLayout.getVisibility() == View.VISIBLE) {
			if (unionPayRadio.isChecked()) {
				payType = 1;
			} else if (alipayRadio.isChecked()) {
				payType = 2;
			} else if (weixinRadio.isChecked()) {
				payType = 3;
			}
		}
		// free overrides any radio choice, so a zero-price level is always sent with payment 4.
		if (free) {
			payType = 4;
		}

		int vipId = vipLevel.getId();

		UserApi api = new UserApi(this);
		String uid = api.getUserId();
		String mobile = api.getPhone();
		String sn = snText.getText().toString().replace("￥", "");
		String oamount = priceText.getText().toString().replace("￥", "");
		String pamount = needPayText.getText().toString().replace("￥", "");
		String samount = pamountText.getText().toString().replace("￥", "");
		// samount is the balance amount from pamountText, sent as 0 when the balance box is
		// unchecked.
		if (!checkBox.isChecked()) {
			samount = "0";
		}
		String vamount = snpriceText.getText().toString().replace("￥", "");

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("m", "OrderCourtVip"));
		params.add(new BasicNameValuePair("a", "register"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("sn", sn));
		params.add(new BasicNameValuePair("vipid", new StringBuilder(String.valueOf(vipId)).toString()));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("oamount", oamount));
		params.add(new BasicNameValuePair("payment", new StringBuilder(String.valueOf(payType)).toString()));
		params.add(new BasicNameValuePair("pamount", pamount));
		params.add(new BasicNameValuePair("samount", samount));
		params.add(new BasicNameValuePair("vamount", vamount));
		params.add(new BasicNameValuePair("terminal", "1"));

		dialog.show();

		// The registration request runs on its own thread and is given payHandler for its
		// response.
		new OrOpenMemberAddRequestThread(this, params, payHandler).start();
	}

	protected void payWithUnionPlugin(String orderNo) {
		int ret = com.b.a.a(this, null, null, orderNo, "");
		// For return codes 2 and -1, the user is asked whether to install the payment plugin. The
		// negative button goes to MemberUnionPayInstallListener and the positive one to
		// OrOpenMemberAddDismissListener.
		if ((ret == 2) || (ret == -1)) {

			LogUtil.log(tag, " plugin not found or need upgrade!!!");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");

			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("", new MemberUnionPayInstallListener(this));
			builder.setPositiveButton("", new OrOpenMemberAddDismissListener(this));
			builder.create().show();

		}

		// The return code is logged in every case, including after the dialog is shown.
		LogUtil.log(tag, "" + ret);

	}

	protected void payWithAlipay(String orderNo) {

		AlipayResultCallback handler = new AlipayResultCallback(this, orderNo);

		String orderInfo = "";
		try {
			// The order string is built first and then signed. The URL-encoded signature and the
			// sign type are appended, giving params&sign="..."&sign_type="RSA".
			orderInfo = buildAlipayParams(orderNo);
			String encodedSign = AlipaySigner.sign(orderInfo, "");

			encodedSign = URLEncoder.encode(encodedSign);

			orderInfo += "&sign=\"" + encodedSign + "\"&" + getSignType();

			Log.i("ExternalPartner", "start pay");
			Log.i("alipay-sdk", "info = " + orderInfo);

			// The signed string and the callback are handed to AlipayPayThread, so the payment
			// call does not block the UI thread.
			new AlipayPayThread(this, handler, orderInfo).start();

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}

	protected void payWithWeixin(String orderNo) {
		// The dialog goes up first. It is cancelled again only on the unsupported-version branch;
		// otherwise it stays up while the POST runs.
		dialog.show();

		// oldest WeChat build that supports payment
		boolean isPaySupported = wxApi.a() >= 570425345;

		if (!isPaySupported) {
			ToastUtil.show(this, "请下载安装最新版本微信，或使用其他方式支付！");
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			return;
		}
		String url = AppConfig.weixinPayUrl;
		// The amount sent is needPayText without ￥, the same figure buildAlipayParams uses as
		// total_fee.
		String money = needPayText.getText().toString().replace("￥", "");
		String uid = new UserApi(this).getUserId();
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderNo);
		params.put("money", money);
		params.put("uid", uid);

		// FinalHttp posts asynchronously, and WeixinPayCallback receives the reply.
		fh.post(url, params, new WeixinPayCallback(this));
	}

	/**
	 * Needs weixinPayInfo to be filled first, because every request field except one is copied
	 * from it. The static WxPayConfig fields are set before wxApi.a(req), so they already describe
	 * this order when the request is sent.
	 */
	protected void sendWeixinPayRequest() {
		com.a.a.b.f.a req = new com.a.a.b.f.a();

		req.c = weixinPayInfo.getAppid();
		req.d = "";
		req.e = weixinPayInfo.getPrepayid();
		req.f = weixinPayInfo.getNoncestr();
		req.g = weixinPayInfo.getTimestamp();
		req.h = weixinPayInfo.getWpackage();
		req.i = weixinPayInfo.getSign();

		WxPayConfig.payment = new StringBuilder(String.valueOf(payType)).toString();
		WxPayConfig.orderNo = orderNo;
		WxPayConfig.orderType = 3;
		WxPayConfig.from = from;
		WxPayConfig.rgid = rgid;

		WxPayConfig.pracDistriEntity = pracDistriEntity;
		WxPayConfig.feeCount = feeCount;
		wxApi.a(req);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press and ignores repeats. Returning false reports no key as
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;
	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A voucher pick arrives with resultCode 7 from the list opened by toGetVouchersList. Any
		// other result carrying data is read as a payment result from its pay_result extra.
		if (intent != null) {
			if (resultCode == 7) {
				String info = intent.getStringExtra("snprice");
				String sn = intent.getStringExtra("sncode");
				if (info != null || sn != null) {
					snpriceText.setText("" + info);
					snText.setText("" + sn);

					double price1 = Double.parseDouble(priceText.getText().toString().replace("￥", ""));
					double balance = Double.parseDouble(user.getAccount());
					double snPrice = Double.parseDouble(snpriceText.getText().toString().replace("￥", ""));
					// There are three cases, with price P, balance B and voucher V. If B+V < P,
					// the pay choices are shown with payType 1. If V >= P, the voucher covers
					// everything and payType is 5. Otherwise payType is 4 and the remainder is
					// P-V; for example, P 100, V 30 and B 80 give 70.0.
					if (balance + snPrice < price1) {
						String needPay = String.valueOf(price1 - snPrice);
						needPay = new StringBuilder(needPay).toString();
						payLayout.setVisibility(View.VISIBLE);
						payType = 1;
					} else {
						if (snPrice >= price1) {
							fullyCovered = true;
							payType = 5;
							payLayout.setVisibility(View.GONE);
						} else {
							String thePay = String.valueOf((price1 - snPrice) < 0 ? 0.0 : Math.round((price1 - snPrice) * 100) / 100.0);
							thePay = new StringBuilder(thePay).toString();
							payType = 4;
							payLayout.setVisibility(View.GONE);
							// With the balance box checked, the remainder goes into the deduction
							// field. Unchecked, it is shown as the amount to pay and the pay
							// choices reappear.
							if (checkBox.isChecked()) {
								kouYueText.setText("￥" + thePay);
							} else {
								needPayText.setText("￥" + thePay);
								payLayout.setVisibility(View.VISIBLE);
							}
						}
					}
					// updatePrice then recomputes needPayText from the fields just set, so the
					// final amount to pay comes from there.
					updatePrice();
				}
			} else {
				// A pay_result other than success, fail or cancel (any case) leaves this screen
				// open.
				String result = intent.getExtras().getString("pay_result");
				if (result.equalsIgnoreCase("success")) {
					// 跳转到订单结果页面
					Intent intent2 = new Intent(OrOpenMemberAddActivity.this, OptForUnionRsOpenMemberActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.putExtra("title", "支付成功");
					intent2.putExtra("sn", orderNo);
					// Only the success screen also receives payment, rgid, the practice entity,
					// fee count, name and mobile.
					intent2.putExtra("payment", new StringBuilder(String.valueOf(payType)).toString());
					intent2.putExtra("from", from);
					intent2.putExtra("rgid", rgid);
					intent2.putExtra("message", "您的订单号(" + orderNo + ")已支付成功，请到个人中心的会员中心查看！");
					intent2.putExtra("pracDistriEntity", pracDistriEntity);
					intent2.putExtra("feecount", feeCount);
					intent2.putExtra("cusname", cusName);
					intent2.putExtra("mobile", mobile);
					startActivity(intent2);
					finish();
					return;
				} else if (result.equalsIgnoreCase("fail")) {
					Intent intent2 = new Intent(OrOpenMemberAddActivity.this, OptForUnionRsOpenMemberActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.putExtra("title", "支付失败");
					intent2.putExtra("sn", orderNo);
					intent2.putExtra("from", from);
					intent2.putExtra("message", "您的订单号(" + orderNo + ")已支付失败。");
					startActivity(intent2);
					finish();
					return;
				} else if (result.equalsIgnoreCase("cancel")) {
					Intent intent2 = new Intent(OrOpenMemberAddActivity.this, OptForUnionRsOpenMemberActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.putExtra("title", "支付已取消");
					intent2.putExtra("sn", orderNo);
					intent2.putExtra("from", from);
					intent2.putExtra("message", "您的订单号(" + orderNo + ")已取消支付。");
					startActivity(intent2);
					finish();
					return;
				}
			}
		}

	}

	/**
	 * Builds the key="value" pairs joined by & that payWithAlipay signs. total_fee is the
	 * displayed amount to pay.
	 */
	private String buildAlipayParams(String orderId) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append("").append("\"");
		sb.append("&out_trade_no=\"").append(orderId).append("\"");
		sb.append("&subject=\"").append(getResources().getString(R.string.buyopenmember)).append("\"");
		sb.append("&body=\"").append("您的订单号为" + orderId).append("\"");
		sb.append("&total_fee=\"").append(needPayText.getText().toString().replace("￥", "")).append("\"");
		sb.append("&notify_url=\"").append(URLEncoder.encode("http://www.shop.example/alipay/notify_url.php")).append("\"");
		// For service, _input_charset and payment_type, the closing quote is written at the start
		// of the next append, so every value still ends up quoted.
		sb.append("&service=\"mobile.securitypay.pay");
		sb.append("\"&_input_charset=\"").append("UTF-8");
		sb.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com")).append("\"");
		sb.append("&payment_type=\"").append("1");
		sb.append("\"&seller_id=\"").append("").append("\"");
		sb.append("&it_b_pay=\"").append("1m").append("\"");
		return new String(sb);
	}

	protected void submitUnionOrder(String orderNo) {
		String url = AppConfig.unionPayTnUrl;
		String money = needPayText.getText().toString().replace("￥", "");
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderNo);
		params.put("money", money);

		// Posts the order number and amount to AppConfig.unionPayTnUrl, and
		// OrOpenMemberAddCallback handles the reply asynchronously.
		fh.post(url, params, new OrOpenMemberAddCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Raising the flag lets a running CountdownThread exit at its next check.
		destroyed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loading dialog is cancelled whenever this screen leaves the foreground.
		if (dialog.isShowing()) {
			dialog.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		// If the application reports that it is exiting, the screen finishes as soon as it comes
		// back to the foreground.
		if (application.isExiting()) {
			finish();
			return;
		}
	}

	public void tel(View v) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setIcon(R.drawable.phone);
		alertBuilder.setTitle(R.string.phone_dialog_list_title);
		// The tapped phone_nums item is handled by OrOpenMemberAddPhoneListener.
		alertBuilder.setItems(R.array.phone_nums, new OrOpenMemberAddPhoneListener(this));
		alertBuilder.create();
		alertBuilder.show();
	}

	public void toGetVouchersList(View v) {
		// The voucher list opens only for paid levels. Its pick comes back through
		// onActivityResult under resultCode 7.
		if (!free) {
			Intent intent = new Intent(this, VouCanUseListActivity.class);
			intent.putExtra("type", "orball");
			startActivityForResult(intent, 7);
		}

	}

	/**
	 * True when the price is written as 0, 0.0 or 0.00. It hides the pay choices, forces payType 4
	 * and blocks opening the voucher list.
	 */
	boolean free = false;

}
