/*
 * Confirms and pays for a ball-package order. On create it binds the views, fetches the user's
 * profile on a background thread and computes the amount due from the intent's price, the chosen
 * voucher and, when the balance box is ticked, the account balance. The price TextViews also act
 * as the price state: later steps parse their text back into numbers after stripping the ￥ sign.
 * btPay posts the order, and checkOrderPayment, payWithAlipay and payWithWeixin each start an
 * external UnionPay, Alipay or WeChat payment for a given order id. Voucher choices and external
 * payment results both come back through onActivityResult.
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
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.entity.ball.PackListEntity;
import com.beltator.mgolf.alipay.AlipaySigner;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.AppConfig;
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

public class OrBallGPAddActivity extends SwipeBackActivity  {
	Dialog progressDialog;
	private TextView snCodeView;
	/**
	 * These views hold amounts as ￥-prefixed text that updatePriceDisplay, btPay and the payment
	 * methods parse back into numbers.
	 */
	TextView priceView, snPriceView, deductView, payAmountView, needPayView;
	CheckBox balanceCheckBox;
	LinearLayout payLayout;
		
	/**
	 * Payment code sent with the order. btPay sets 1, 2 or 3 from the selected radio button and 4
	 * for a free order, and onActivityResult sets 1, 4 or 5 after a voucher is chosen. It stays -1
	 * until one of these runs.
	 */
	int payment = -1;
		
	private PackDetailEntity packDetail;
	private PackListEntity packList;
	private String ballId;
	private String priceType;
	
	String extraNote;
	protected HashMap<String, Object> params;
	protected ServerWeiRsEntity wxPrepayEntity;
	protected boolean destroyed;
	
	/**
	 * Created in onCreate and used only by payWithWeixin and sendWeixinPayRequest.
	 */
	private com.a.a.b.g.a wxApi;
	
	protected UserEntity user;
	
	private RadioGroup payGroup;
	private RadioButton unionPayRadio;
	private RadioButton alipayRadio;
	private RadioButton weixinPayRadio;

	private String logTag = OrBallGPAddActivity.class.getSimpleName();
	
	/**
	 * Read by sendWeixinPayRequest and the payment-result screens in onActivityResult. No method
	 * in this class assigns it, because the methods that take an order id use their own parameter.
	 */
	protected String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_order_ball_add);
		
		wxApi = com.a.a.b.g.c.a(this, "");
		
		// bindViews must run before loadUserInfo, because it creates progressDialog and
		// loadUserInfo shows that dialog at once.
		bindViews();
		
		loadUserInfo();
		
		setListeners();
		
		// On this first pass the balance branch runs only if the checkbox starts ticked, since
		// that branch parses user's account.
		updatePriceDisplay();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		destroyed = true;
	}
	
	/**
	 * Builds the order string as key="value" pairs joined by &, with each value wrapped in double
	 * quotes. total_fee comes from needPayView with ￥ removed, so "￥50.0" is sent as 50.0. The
	 * amount is whatever updatePriceDisplay or onActivityResult last wrote there.
	 */
	private String buildOrderInfo(String orderSn) {
		StringBuilder orderInfo = new StringBuilder();
		// 合作者身份ID
		orderInfo.append("partner=" + "\"" + ""
				+ "\"");

		// 商户的唯一的参数
		orderInfo.append("&out_trade_no=" + "\"" + orderSn + "\"");

		// 商品名称
		orderInfo.append("&subject=" + "\""
				+ getResources().getString(R.string.buyballpackage) + "\"");

		// 商品详情
		orderInfo.append("&body=" + "\"" + "您的订单号为" + orderSn + "\"");

		// 商品金额
		orderInfo.append("&total_fee="
				+ "\""
				+ needPayView.getText().toString().replace("￥",
						"") + "\"");

		// 服务器异步通知页面路径
		orderInfo
				.append("&notify_url="
						+ "\""
						+ URLEncoder
								.encode("http://www.shop.example/alipay/notify_url.php")
						+ "\"");

		// 接口名称
		orderInfo.append("&service=\"mobile.securitypay.pay\"");

		orderInfo.append("&_input_charset=\"UTF-8" + "\"");

		// 支付完成后的返回地址
		orderInfo.append("&return_url=\""
				+ URLEncoder.encode("http://m.alipay.com") + "\"");

		// 支付类型
		orderInfo.append("&payment_type=" + "\"" + "1" + "\"");

		orderInfo.append("&seller_id=" + "\"" + "" + "\"");

		// 未付款交易的超时时间
		orderInfo.append("&it_b_pay=\"" + "1m" + "\"");

		return new String(orderInfo);
	}

	/**
	 * payWithAlipay appends this after the signature, so it is not part of the signed text.
	 */
	private String signTypeParam() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Posts m=UserInfo, a=userinfo, uid and terminal=1 on a ServerPostThread, and UserInfoHandler
	 * receives the reply.
	 */
	private void loadUserInfo() {
		UserInfoHandler handler = new UserInfoHandler(this);

		progressDialog.show();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		String userId = new UserApi(this).getUserId();
		params.add(new BasicNameValuePair("m",
				"UserInfo"));
		params.add(new BasicNameValuePair("a",
				"userinfo"));
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("terminal",
				"1"));
		ServerPostThread t = new ServerPostThread(this, params, handler);
		t.start();
	}

	/**
	 * Creates the themed progress dialog and looks up every view that the price and payment logic
	 * reads. Every later method assumes these fields are non-null.
	 */
	private void bindViews() {
		progressDialog = new Dialog(this, R.style.MyDialogTheme);
		progressDialog.setContentView(R.layout.dialog);

		payGroup = (RadioGroup) findViewById(R.id.rgpay);
		unionPayRadio = (RadioButton) findViewById(R.id.rdUnionPay);
		alipayRadio = (RadioButton) findViewById(R.id.rdAlipay);
		weixinPayRadio = (RadioButton) findViewById(R.id.rdWeipay);

		priceView = (TextView) findViewById(R.id.price);
		deductView = (TextView) findViewById(R.id.tv_kou_yue);
		payAmountView = (TextView) findViewById(R.id.pamount);
		snCodeView = (TextView) findViewById(R.id.sn);
		snPriceView = (TextView) findViewById(R.id.snprice);
		needPayView = (TextView) findViewById(R.id.needpay);
		balanceCheckBox = (CheckBox) findViewById(R.id.checkbox);
		payLayout = (LinearLayout) findViewById(R.id.layout_pay);
		
	}

	private void setListeners() {
		balanceCheckBox
				.setOnCheckedChangeListener(new BalanceCheckedListener(this));
	}

	/**
	 * Set by updatePriceDisplay only when the intent price is written exactly as 0, 0.0 or 0.00,
	 * so "0.000" does not count as free. When set, btPay sends payment 4 and toGetVouchersList
	 * does nothing.
	 */
	boolean freeOrder = false;
	/**
	 * True when the chosen voucher's amount is at least the order price, and updatePriceDisplay
	 * then shows no balance deduction. Each new voucher resets it to false.
	 */
	boolean coveredByVoucher = false;
	
	/**
	 * Computes the amount due as the intent price minus the deduction and voucher texts, rounded
	 * to cents and clamped at zero. For a price of 100, a deduction of 30 and a voucher of 20,
	 * (100 - 30 - 20) * 100 = 5000, and rounding then dividing by 100.0 gives 50.0, shown as
	 * ￥50.0. With a voucher of 80 instead, the result of -10 becomes 0. A free order hides the
	 * payment choices and skips all of this.
	 */
	final void updatePriceDisplay() {
		String oPrice = this.getIntent().getStringExtra("price");
		if ("0".equals(oPrice) || "0.0".equals(oPrice) 
				|| "0.00".equals(oPrice)) {
			freeOrder = true;
			payLayout.setVisibility(View.GONE);
		} else {
			priceView.setText("￥" + oPrice);
			
			// With the balance box ticked, the deduction is ￥0 when the voucher covers everything.
			// If the balance is below the order amount, the deduction copies payAmountView's text;
			// otherwise deductView keeps its text. user must already be loaded here.
			if (balanceCheckBox.isChecked()) {
				double orderAmount = Double.parseDouble(priceView.getText()
						.toString().replace("￥", ""));
				
				double usableBal = Double.parseDouble(user.getAccount());
				double vouAmount = Double.parseDouble(snPriceView.getText()
						.toString().replace("￥", ""));

				if (coveredByVoucher) {
					deductView.setText("￥0");
				} else {					
					if (usableBal < orderAmount) {
						deductView.setText("￥"
								+ payAmountView
										.getText()
										.toString()
										.replace("￥",
												""));
					}
				}				
			}
			
			// Each parsed text must be a plain number once ￥ is removed, or parseDouble throws
			// NumberFormatException. A missing price extra makes it throw NullPointerException.
			double rawPrice = Double.parseDouble(this.getIntent().getStringExtra("price"));
			double deduct = Double.parseDouble(deductView.getText().toString().replace("￥", ""));
			double snPrice = Double.parseDouble(snPriceView.getText().toString().replace("￥", ""));
			double finalPrice = Math.round((rawPrice - deduct - snPrice) * 100) / 100.0;
			if (finalPrice < 0) {
				finalPrice = 0;
			}
			
			needPayView.setText("￥" + String.valueOf(finalPrice));
		}
		
	}
	
	/**
	 * Greys out the button and makes it unclickable, so further taps do nothing. It then hands the
	 * button to ButtonEnableHandler and starts a CountdownThread2 with that handler.
	 */
	protected void disableButtonTemporarily(Button button) {
		button.setBackgroundColor(getResources().getColor(R.color.gray));
		button.setClickable(false);
		
		ButtonEnableHandler handler = new ButtonEnableHandler(this, button);
		new CountdownThread2(this, handler).start();
	}
	

	public void btBack(View v) {
		finish();
	}

	/**
	 * Collects the order fields from the intent and the price views and posts them on a
	 * DataPostThread, with OrderPayHandler receiving the reply. The intent must carry packdetail
	 * and packListEntity, or getCid or getId throws.
	 */
	public void btPay(View v) {
		disableButtonTemporarily((Button)v);
		
		OrderPayHandler handler = new OrderPayHandler(this);
		
		// A radio choice counts only while the payment layout is really on screen, since isShown
		// also checks every ancestor. Otherwise payment keeps its earlier value, and a free order
		// always replaces it with 4.
		if (payLayout.isShown()&&payLayout.getVisibility()==View.VISIBLE) {
			if (unionPayRadio.isChecked()) {
				payment = 1;
			} else if (alipayRadio.isChecked()) {
				payment = 2;
			} else if (weixinPayRadio.isChecked()) {
				payment = 3;
			}
		}
		if (freeOrder) {
			payment = 4;
		}

		Intent intent = getIntent();
		
		packDetail = (PackDetailEntity) intent
				.getSerializableExtra("packdetail");
		packList = (PackListEntity) intent.getSerializableExtra("packListEntity");
		ballId = intent.getStringExtra("ballid");

		String resource = packDetail.getCid();

		priceType = intent.getStringExtra("pricetype");

		String mobile = intent.getStringExtra("mobile"); // '手机号码',
		String ballid = intent.getStringExtra("ballid"); // 'id',
		String cusname = intent.getStringExtra("cusname"); // '客户姓名',

		String userId = new UserApi(this).getUserId();
		String snCode = snCodeView.getText().toString().replace("￥", ""); // 使用代金券的SN号
		
		String proid = packList.getId()+"";
		String atime = intent.getStringExtra("atime"); // '预约时间'
		String book = intent.getStringExtra("remarkers"); // 备注
		String number = intent.getStringExtra("num");
		String protype = 	priceType;

		String oamount = priceView.getText().toString().replace("￥", ""); // 订单总价
		String pamount = needPayView.getText().toString().replace("￥", ""); // 实际支付的金额
		String samount = payAmountView.getText().toString().replace("￥", "").replace("", "");
		// The balance amount is sent only when the balance box is ticked; otherwise samount is 0.
		if(balanceCheckBox.isChecked()==false)
		{
			samount="0";
		}
		String vamount = snPriceView.getText().toString().replace("￥", ""); // 使用的代金券金额

		// Uses the same m, a and terminal keys as loadUserInfo, here naming the package-order
		// action.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"m", "OrderPackage"));
		params.add(new BasicNameValuePair(
				"a", "orPackageAdd"));
		params.add(new BasicNameValuePair(
				"cid", resource));
		params.add(new BasicNameValuePair(
				"mobile", mobile));
		params.add(new BasicNameValuePair(
				"uid", userId));
		params.add(new BasicNameValuePair(
				"ballid", ballid));
		params.add(new BasicNameValuePair(
				"cusname", cusname));
		params.add(new BasicNameValuePair(
				"proid", proid));
		params.add(new BasicNameValuePair(
				"atime", atime));
		params.add(new BasicNameValuePair(
				"book", book));
		params.add(new BasicNameValuePair(
				"proid", proid));
		params.add(new BasicNameValuePair(
				"number", number));
		params.add(new BasicNameValuePair(
				"protype", protype));
		
		params.add(new BasicNameValuePair(
				"oamount", oamount));
		params.add(new BasicNameValuePair(
				"payment", payment+""));
		params.add(new BasicNameValuePair(
				"pamount", pamount));
		params.add(new BasicNameValuePair(
				"samount", samount));
		
		params.add(new BasicNameValuePair(
				"vamount", vamount));
		params.add(new BasicNameValuePair(
				"sn", snCode));

		params.add(new BasicNameValuePair(
				"terminal", "1"));

		progressDialog.show();
		
		DataPostThread t = new DataPostThread(this, params, handler);
		t.start();
	}

	/**
	 * Posts the order id and the current amount due to AppConfig.unionPayTnUrl, and
	 * UnionPayCallback handles the reply.
	 */
	protected void checkOrderPayment(String orderId) {
		String url = AppConfig.unionPayTnUrl;
		String orderAmount = needPayView.getText().toString().replace("￥", "");
		
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderId);
		params.put("money", orderAmount);
		
		fh.post(url, params, new UnionPayCallback(this));
	}

	protected void checkUnionPayPlugin(String url) {
		int ret = com.b.a.a(this, null, null, url, "");
		// When the call returns 2 or -1, a dialog asks whether to install the payment control. One
		// button uses UnionPayInstallListener and the other uses DismissDialogListener. Every
		// return value is logged below.
		if (ret == 2 || ret == -1) {
			LogUtil.log(logTag, " plugin not found or need upgrade!!!");

			// 弹出对话框告诉用户需要安装银联支付插件才能进行支付
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("", new UnionPayInstallListener(this));
			builder.setPositiveButton("", new DismissDialogListener(this));
			builder.create().show();
		}

		LogUtil.log(logTag, "" + ret);
	}

	/**
	 * Signs the order string, then appends the URL-encoded signature and the sign type and passes
	 * the whole text to AlipayThread, with results going to AlipayResultHandler. Any exception
	 * while building or signing shows a toast, and no thread is started.
	 */
	protected void payWithAlipay(String orderId) {
		AlipayResultHandler handler = new AlipayResultHandler(this, orderId);
		// 构造支付参数，调起支付
		try {
			// 构造支付订单参数列表
			String info = buildOrderInfo(orderId);

			// 对订单信息签名并做URL编码
			String sign = URLEncoder.encode(AlipaySigner.sign(info,
					""));
			info += "&sign=" + "\"" + sign + "\"" + "&"
					+ signTypeParam();
			Log.i("ExternalPartner", "start pay");

			// start the pay.
			Log.i("alipay-sdk", "info = " + info);

			// 在子线程中调起支付
			new AlipayThread(this, handler, info).start();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.remote_call_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the progress dialog, then stops with a toast and cancels the dialog unless wxApi.a()
	 * reaches a fixed threshold. Otherwise it posts the order id, amount due and user id to
	 * AppConfig.weixinPayUrl, and WeixinPrepayCallback handles the reply.
	 */
	protected void payWithWeixin(String orderId) {
		progressDialog.show();
		
		int wxSdkVersion = wxApi.a();
		
		boolean wxInstalled = wxSdkVersion >= 0x22000001;
		
		if (!wxInstalled) {
			ToastUtil.show(this, "请下载安装最新版本微信，或使用其他方式支付！");
			
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			return;
		}
		
		String url = AppConfig.weixinPayUrl;
		
		String orderAmount = needPayView.getText().toString().replace("￥", "");
		String userId = new UserApi(this).getUserId();
		
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderId);
		params.put("money", orderAmount);
		params.put("uid", userId);
		
		fh.post(url, params, new WeixinPrepayCallback(this));
	}

	/**
	 * Copies the prepay fields into the request. wxPrepayEntity must be set before this runs,
	 * because this class never assigns it. payment, orderId and order type 2 go into WxPayConfig's
	 * static fields, which stay set after this activity finishes.
	 */
	protected void sendWeixinPayRequest() {
		com.a.a.b.f.a req = new com.a.a.b.f.a();
		
		req.c=wxPrepayEntity.getAppid();
		req.d="";
		req.e=wxPrepayEntity.getPrepayid();
		req.f=wxPrepayEntity.getNoncestr();
		req.g=wxPrepayEntity.getTimestamp();
		req.h=wxPrepayEntity.getWpackage();
		req.i=wxPrepayEntity.getSign();
		WxPayConfig.payment = payment+"";
		WxPayConfig.orderNo = orderId;
		WxPayConfig.orderType = 2;
		
		wxApi.a(req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent is ignored whatever the codes are.
		if (data != null) {
			// Result code 7 carries a voucher. With price 100 and balance 30, a voucher of 50
			// gives 80 < 100, so the payment choices show and payment is 1. A voucher of 120
			// covers the price, giving payment 5. With balance 50 and a voucher of 60, 110 >= 100,
			// so payment is 4 and the remaining 40 goes into deductView when the balance box is
			// ticked.
			if (resultCode == 7) {
				String snPrice = data.getStringExtra("snprice");
				String sncode = data.getStringExtra("sncode");
				if (snPrice == null && sncode == null) {
					return;
				}
				snPriceView.setText("" + snPrice);
				snCodeView.setText("" + sncode);
				coveredByVoucher = false;

				double price = Double.parseDouble(priceView.getText().toString().replace("￥", ""));
				double bPrice = Double.parseDouble(user.getAccount());
				
				double vPrice = Double.parseDouble(snPriceView.getText()
						.toString().replace("￥", ""));

				if ((bPrice+vPrice) < price) {
					double p = price - vPrice;
					
					payLayout.setVisibility(View.VISIBLE);
					payment = 1;
					
				} else {
					if (vPrice >= price) {
						coveredByVoucher = true;
						payment = 5;
						
						payLayout.setVisibility(View.GONE);
					} else {
						double p = Math.round((price - vPrice) * 100) / 100.0;
						if (p < 0) {
							p = 0;
						}

						payment = 4;
						payLayout.setVisibility(View.GONE);
						if(balanceCheckBox.isChecked()){
							deductView.setText(p+"");
						}else{
							needPayView.setText(p+"");
							payLayout.setVisibility(View.VISIBLE);
						}
					}
				}
				// Recomputes needPayView from the updated texts, which replaces any value set
				// above for a paid order.
				updatePriceDisplay();
			}else{
				// Any other result code is read as a payment result. A pay_result of success, fail
				// or cancel, compared case-insensitively, opens OptForUnionRsActivity with the
				// order id and flag 2 and finishes this screen. Only success also passes payment,
				// and any other value leaves the screen open.
				String msg = data.getExtras().getString("pay_result");
				
				if (msg.equalsIgnoreCase("success")) {
					Intent intent = new Intent(this, OptForUnionRsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付成功");
					intent.putExtra("sn", orderId);
					intent.putExtra("payment", payment+"");
					intent.putExtra("flag", 2);
					intent.putExtra("message", "您的订单号(" + orderId + ")已支付成功，请到个人中心我的订单查看！");
					startActivity(intent);
					
					finish();
				}
				else if (msg.equalsIgnoreCase("fail")) {
					Intent intent = new Intent(this, OptForUnionRsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付失败");
					intent.putExtra("sn", orderId);
					intent.putExtra("flag", 2);
					intent.putExtra("message", "您的订单号(" + orderId + ")已支付失败。");
					startActivity(intent);
					
					finish();
				}
				else if (msg.equalsIgnoreCase("cancel")) {
					Intent intent = new Intent(this, OptForUnionRsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付已取消");
					intent.putExtra("sn", orderId);
					intent.putExtra("flag", 2);
					intent.putExtra("message", "您的订单号(" + orderId + ")已取消支付。");
					startActivity(intent);
					
					finish();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without auto-repeat closes the screen, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Cancels a showing progress dialog whenever the activity leaves the foreground.
		if(progressDialog.isShowing()){
			progressDialog.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Finishes when the application reports that it is exiting, so this screen closes as soon
		// as it is resumed.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	/**
	 * Lists the numbers from R.array.phone_nums, and PhoneCallDialogListener handles the chosen
	 * item.
	 */
	public void tel(View v) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		builder.setItems(R.array.phone_nums, new PhoneCallDialogListener(this));
		builder.create();
		builder.show();
	}

	public void toGetVouchersList(View v) {
		// Opens the voucher list only for paid orders, using request code 7. onActivityResult
		// tests the result code 7, not the request code, to recognise the voucher reply.
		if (!freeOrder) {
			Intent intent = new Intent(this, VouCanUseListActivity.class);
			intent.putExtra("type", "orball");
			this.startActivityForResult(intent, 7);
		}
	}
}
