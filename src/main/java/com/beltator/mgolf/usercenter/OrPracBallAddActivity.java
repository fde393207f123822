/*
 * Runs the checkout screen for a practice-range order, from showing the price to handing payment
 * off to UnionPay, Alipay or WeChat. onCreate builds the views and starts a background user-info
 * load, then computes the amounts from the "price" intent extra. Choosing a voucher returns
 * through onActivityResult with result code 7, which resets the voucher fields and the payment
 * route and then calls refreshAmounts again. Amounts live only as "￥"-prefixed text in TextViews
 * and are parsed back by stripping that sign, so whatever a view shows is what gets posted or
 * charged. btPay gathers intent extras and these amounts and posts the order on a worker thread;
 * the protected pay methods start each provider's flow.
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
import com.beltator.mgolf.alipay.AlipaySigner;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.myview.UserNeedKownDialog;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrPracBallAddActivity extends SwipeBackActivity {
	/**
	 * Payment route code as listed at btPay. It starts at -1, is set from the radio buttons or
	 * forced to 4 in btPay, and is set to 1, 4 or 5 in onActivityResult. It is posted as "payment"
	 * and copied into WxPayConfig.payment.
	 */
	int paymentType =-1;
	private TextView snView;
	TextView snPriceView,priceView,deductView,pamountView,needPayView;
	private String tag=OrPracBallAddActivity.class.getSimpleName();
	private RadioGroup payGroup;
	private RadioButton unionPayButton,alipayButton,weixinButton;
	private com.a.a.b.g.a wxApi;
	/**
	 * 微信支付服务器返回的基本信息
	 */
	protected ServerWeiRsEntity wxPrepayEntity;
	protected boolean destroyed;
	/**
	 * Read by sendWeixinPayRequest and by the result screens in onActivityResult; this class never
	 * assigns it.
	 */
	protected String orderNo; 
	protected String extraInfo;
	/**
	 * Its getAccount() text is parsed as a double balance, so refreshAmounts with the balance box
	 * checked, and the voucher branch of onActivityResult, both need it non-null and numeric.
	 */
	protected UserEntity user;
	protected Dialog loadingDialog;
	protected HashMap<String, Object> params;
	LinearLayout payLayout;
	/**
	 * Set when the price extra is a zero string. It hides the payment choices, forces paymentType
	 * 4 in btPay and disables the voucher list.
	 */
	boolean free=false;
	/**
	 * True when the voucher alone covers the total; refreshAmounts then shows a balance deduction
	 * of ￥0.
	 */
	boolean fullyCovered;
	CheckBox useBalanceBox;
	/**
	 * 构造支付订单参数信息
	 * 
	 * @param sn
	 *            订单号
	 * @return 支付订单参数字符串
	 */
	private String buildAlipayParams(String sn) {
		String partner="";
		// Builds key="value" pairs joined by &, with each value in double quotes. payByAlipay
		// signs this exact string and then appends sign and sign_type, so field order and quoting
		// must not change between signing and sending.
		StringBuilder orderInfo = new StringBuilder();
		
		// 签约合作者身份ID
		orderInfo.append("partner=" + "\"").append(partner).append("\"");

		// 商户网站唯一订单号
		orderInfo.append("&out_trade_no=\"").append(sn).append("\"");

		// 商品名称
		orderInfo.append("&subject=\"").append(getResources().getString(R.string.buypracorder)).append("\"");

		// 商品详情
		orderInfo.append("&body=\"").append("您的订单号为"+sn).append("\"");

		// 商品金额
		orderInfo.append("&total_fee=\"").append(needPayView.getText().toString().replace("￥", "")).append("\"");
	
		// 服务器异步通知页面路径
		orderInfo.append("&notify_url=\"").append(URLEncoder.encode("http://www.wangolf.me/alipay/notify_url.php")).append("\"");
		
		orderInfo.append("&service=\"mobile.securitypay.pay\"");
		
		orderInfo.append("&_input_charset=\"UTF-8\"");
		
		//钱包继续付款地址
		orderInfo.append("&return_url=\"").append(URLEncoder.encode("http://m.alipay.com")).append("\"");
		
		//支付类型
		orderInfo.append("&payment_type=\"1\"");
		
		orderInfo.append("&seller_id=\"").append(partner).append("\"");
		//设置未付款交易的超时时间
		orderInfo.append("&it_b_pay=\"1m"+"\"");
		
		return new String(orderInfo);
	}
	
	
	/**
	 * 远程访问，获取信息
	 * 
	 */
	private void loadUserInfo() {
		// The loading dialog is shown before the thread starts. The request uses the same m/a
		// module-action shape plus uid and terminal "1" that btPay uses, and the thread receives
		// both the activity and the handler.
		OrPracBallAddBalanceHandler handler = new OrPracBallAddBalanceHandler(this);					
		loadingDialog.show();
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		UserApi userApi = new UserApi(this);
		String uid = userApi.getUserId();
		postParams.add(new BasicNameValuePair("m", "UserInfo"));
		postParams.add(new BasicNameValuePair("a", "userinfo"));
		postParams.add(new BasicNameValuePair("uid", uid));
		postParams.add(new BasicNameValuePair("terminal", "1"));
		new OrPracBallAddLoadThread(this, postParams, handler).start();
	}
	
	private void findViews(){
		loadingDialog = new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		payGroup=(RadioGroup) findViewById(R.id.rgpay);
		unionPayButton=(RadioButton) findViewById(R.id.rdUnionPay);
		alipayButton=(RadioButton) findViewById(R.id.rdAlipay);
		weixinButton=(RadioButton) findViewById(R.id.rdWeipay);
		priceView=(TextView) findViewById(R.id.price);
		deductView=(TextView) findViewById(R.id.tv_kou_yue);
		pamountView=(TextView) findViewById(R.id.pamount);
		snView=(TextView) findViewById(R.id.sn);
		snPriceView=(TextView) findViewById(R.id.snprice);
		needPayView=(TextView) findViewById(R.id.needpay);
		useBalanceBox=(CheckBox) findViewById(R.id.checkbox);
		payLayout=(LinearLayout) findViewById(R.id.layout_pay);
	}
	private void bindCheckListener(){
		useBalanceBox.setOnCheckedChangeListener(new OrPracBallAddCheckListener(this));
		
	}	
	/**
	 * Recomputes the amount due from the intent price each time it is called. Only the exact
	 * strings "0", "0.0" and "0.00" count as free, so "0.000" goes through the paid branch.
	 */
	final void refreshAmounts(){
		String price=getIntent().getStringExtra("price");
		if("0".equals(price)||"0.0".equals(price)||"0.00".equals(price)){
			free=true;
			payLayout.setVisibility(View.GONE);
	
		}else{
			priceView.setText("￥"+price);
			if(useBalanceBox.isChecked()){
				// Each parse throws NumberFormatException if the view text, after removing "￥", is
				// not a number.
				double totalAmount=Double.parseDouble(priceView.getText().toString().replace("￥", ""));//总价
				double balance=Double.parseDouble(user.getAccount());//账户余额
				double sncode=Double.parseDouble(snPriceView.getText().toString().replace("￥", ""));//礼券金额
				// If the voucher does not fully cover the order and the balance is below the
				// total, the deduction shows the pamount view's value; otherwise the deduction
				// text is left as it was.
				if(!fullyCovered){
					if( (balance)<totalAmount){
						deductView.setText("￥"+pamountView.getText().toString().replace("￥", ""));
					}
				}else{
					deductView.setText("￥0");
				}
				
			}

		
			double price1 = Double.parseDouble(price);
			double amountDeducted=Double.parseDouble(deductView.getText().toString().replace("￥", ""));
			double ticketReduced=Double.parseDouble(snPriceView.getText().toString().replace("￥", ""));
			// Rounds to two decimals. Example: price 10, deduction 3.333, voucher 0 gives 666.7,
			// which rounds to 667, so 6.67. Price 100, deduction 30, voucher 80 gives -10, which
			// the next step clamps to 0.
			double needPay = Math.round((price1 - amountDeducted-ticketReduced) * 100) / 100.0;//余单额=订单额-账户扣除额-礼券扣除额
			if (needPay<0) {
				needPay = 0;
			}
			// String.valueOf on a double shows 50 as "50.0", not "50.00".
			needPayView.setText("￥" + String.valueOf(needPay));
		}
	}
	
	 /**
	  * Appended after the sign field in payByAlipay; it is not part of the signed string.
	  */
	 private String signTypeParam() {
	    	StringBuilder orderInfo = new StringBuilder();
			// 签名方式
			orderInfo.append(  "sign_type="+ "\"RSA\"");
			return orderInfo.toString();
		}
	
	/**
	 * Greys the button and makes it unclickable, then hands it to a handler driven by a countdown
	 * thread.
	 */
	protected void lockButton(Button button) {
		button.setBackgroundColor(getResources().getColor(R.color.gray));
		button.setClickable(false);

		OrPracBallAddButtonHandler handler = new OrPracBallAddButtonHandler(this, button);
		new OrPracBallAddCountdownThread(this, handler).start();
	}	

	protected void postPayRequest(String orderNo) {

		String URL = AppConfig.unionPayTnUrl;
		String orderFreightView = needPayView.getText().toString().replace("￥", "");

		FinalHttp fh = new FinalHttp();
		net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
		params.put("orderid", orderNo);
		params.put("money", orderFreightView);

		fh.post(URL, params, new OrPracBallAddTnCallback(this));
	}
	
	/*******************************点击事件********************************/
	public void btBack(View view) {
		finish();
	}
	
/**
 * 提交订单
 * 支付方式标示 paymentType：默认 -1，1 = 银联，2 = 支付宝，3 = 微信，
 * 4 = 无需第三方支付，5 = 礼券全额抵扣
 */
	public void btPay(View view){
		// The button is locked before anything else, so taps made while the order request is
		// running cannot reach btPay.
		lockButton((Button) view);
		OrPracBallAddResultHandler handler = new OrPracBallAddResultHandler(this);
	
		// Radio choices are read only while the payment layout is visible. Otherwise, or if no
		// radio is checked, paymentType keeps its value from onActivityResult, or -1.
		if(payLayout.isShown()&&payLayout.getVisibility()==View.VISIBLE){
		if(unionPayButton.isChecked()){
			paymentType=1;
		}else if(alipayButton.isChecked()){
			paymentType=2;
		}else if(weixinButton.isChecked()){
			paymentType=3;
		}
		}
		// A free order overrides any radio selection.
		if(free){
			paymentType=4;
		}
		Intent intent=getIntent();
		// The intent must carry "pracDistriEntity", because entity.getId() is called without a
		// null check.
		PracDistriEntity entity= (PracDistriEntity)intent.getSerializableExtra("pracDistriEntity");
		String mobile=intent.getStringExtra("mobile");
		String rangeId=intent.getStringExtra("rgid");
		String npeople=intent.getStringExtra("npeople");
		String cusname=intent.getStringExtra("cusname");
		String book=intent.getStringExtra("book");
		UserApi userApi = new UserApi(this);
		String uid = userApi.getUserId();
		// Holds the voucher code that onActivityResult put into snView.
		String sn=snView.getText().toString().replace("￥", "");
		String proid=""+entity.getId();
		String atime=AppConfig.dateTime;
		String oamount=priceView.getText().toString().replace("￥", "");//订单总金额 必填
		String pamount=needPayView.getText().toString().replace("￥", "");//总金额减去账户余额后的支付总额 必填
		String pamountUsed=pamountView.getText().toString().replace("￥", "");//账户余额扣除部分字段 必填
		// With the balance box unchecked, samount is sent as "0" whatever the pamount view shows.
		if(!useBalanceBox.isChecked()){
			pamountUsed="0";
		}
		String vamount=snPriceView.getText().toString().replace("￥", "");//礼券金额
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("m", "OrderRange"));
		postParams.add(new BasicNameValuePair("a", "orRangeAdd"));
		postParams.add(new BasicNameValuePair("cid", "0"));
		postParams.add(new BasicNameValuePair("mobile", mobile));
		postParams.add(new BasicNameValuePair("uid", uid));
		postParams.add(new BasicNameValuePair("rangeid", rangeId));
		postParams.add(new BasicNameValuePair("cusname", cusname));
		postParams.add(new BasicNameValuePair("proid", proid));
		postParams.add(new BasicNameValuePair("atime", atime));
		postParams.add(new BasicNameValuePair("npeople", npeople));
		postParams.add(new BasicNameValuePair("oamount", oamount));
		postParams.add(new BasicNameValuePair("payment", ""+paymentType));
		postParams.add(new BasicNameValuePair("pamount", pamount));
		postParams.add(new BasicNameValuePair("samount",  pamountUsed));
		postParams.add(new BasicNameValuePair("vamount",  vamount));
		postParams.add(new BasicNameValuePair("sn", sn));
		postParams.add(new BasicNameValuePair("terminal", "1"));
		postParams.add(new BasicNameValuePair("book", book));
		loadingDialog.show();
		// The dialog is shown before the thread starts. Both the order result and any payment
		// hand-off happen outside this method, through the handler.
		new OrPracBallAddFetchThread(this, postParams, handler).start();
	}

	
	/*******************************银联********************************/

	protected void checkUnionPlugin(final String tnString) {
		// A result of 2 or -1 brings up the install prompt; any other value is only logged.
		int complete = com.b.a.a(this, null, null,tnString, "");
		if (complete == 2 || complete == -1) {// need to upgrade plugin or not
												// found
			LogUtil.log(tag, " plugin not found or need upgrade!!!");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("", new PracBallUnionPayInstallListener(this));
			builder.setPositiveButton("", new OrPracBallAddDismissListener(this));
			builder.create().show();
		}
		LogUtil.log(tag, complete + "");
	}
	/*******************************支付宝********************************/
	/**
	 * 调用支付宝支付接口
	 * 
	 * @param orderNo
	 *            订单号
	 */

	protected void payByAlipay(String orderNo) {
		// The handler is bound to this order number before signing. Exceptions from building or
		// signing the parameters are caught and shown as a toast, but failures inside the started
		// thread are not caught here.
		OrPracBallAddPayResultHandler mHandler = new OrPracBallAddPayResultHandler(this, orderNo);
		// 订单
		try {
		String orderInfo = buildAlipayParams(orderNo);
		String sign ="";
		sign =URLEncoder.encode(AlipaySigner.sign(orderInfo, ""));
		// The signature is URL-encoded and then appended with sign_type as the last two fields,
		// after the signed text.
		orderInfo +="&sign=\"" +sign+"\"&"+signTypeParam();
		Log.i("ExternalPartner", "start pay");
		Log.i("alipay-sdk", "info = " + orderInfo);
		
		        // 新建任务
		        Thread payThread = new OrPracBallAddAlipayThread(this, mHandler, orderInfo);
		        // 开始执行
		        payThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/********************************************微信***********************************************/
	/**
	 * 远程调用微信接口 获取微信支付服务器返回的基本信息
	 */
	protected void payWeixin(String orderNo) {
		loadingDialog.show();
		// The number returned by wxApi.a() is compared with a fixed threshold. Below it the user
		// gets a toast, the dialog is cancelled and no request is posted.
		boolean isPaySupported = wxApi.a() >= 570425345;
		if(!isPaySupported){
			ToastUtil.show(this, "请下载安装最新版本微信，或使用其他方式支付！");
			if (loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
		}else{
			// Posts orderid, the due amount and uid. sendWeixinPayRequest reads wxPrepayEntity, so
			// that field must be filled before it is called.
			String URL = AppConfig.weixinPayUrl;
			String orderFreightView = needPayView.getText().toString().replace("￥", "");
			UserApi userApi = new UserApi(this);
			String uid = userApi.getUserId();
			
			FinalHttp fh = new FinalHttp();
			net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
			params.put("orderid", orderNo);
			params.put("money", orderFreightView);
			params.put("uid",uid);
			fh.post(URL, params, new OrPracBallAddWxCallback(this));
		}
	}
	
	/**
	 * Copies each field of wxPrepayEntity into the request, which needs wxPrepayEntity to be
	 * non-null. The WxPayConfig statics are written before wxApi.a(req), so they are already set
	 * when the request goes out.
	 */
	protected void sendWeixinPayRequest() {
		com.a.a.b.f.a req = new com.a.a.b.f.a();
		// 应用ID
		req.c = wxPrepayEntity.getAppid();
		req.d = "";
		// 预支付码
		req.e=wxPrepayEntity.getPrepayid();
		// 随机字符串
		req.f = wxPrepayEntity.getNoncestr();
		// 时间戳
		req.g=wxPrepayEntity.getTimestamp();
		req.h = wxPrepayEntity.getWpackage();
		// 微信签名
		req.i = wxPrepayEntity.getSign();
		//设置不同支付，用于成功后回调页面的区分
		WxPayConfig.payment=String.valueOf(paymentType);
		//设置订单号，用于成功后回调页面的区分
		WxPayConfig.orderNo=orderNo;
		//设置标示，用于成功后回调页面的区分
		WxPayConfig.orderType=1;
		
		wxApi.a(req);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent extraData) {
			// A null data intent does nothing. The request code is never checked; only result code
			// 7 marks a voucher return.
			if(extraData!=null){ 	
				if(resultCode==7){
					String snprice = extraData.getStringExtra("snprice");
					String sncode = extraData.getStringExtra("sncode");
					// Both extras being null means no voucher came back, and the screen is left
					// unchanged.
					if (snprice == null && sncode == null) {
						return;
					}
					snPriceView.setText(""+snprice);
					snView.setText(""+sncode);
					fullyCovered = false;
					double totalPrice = Double.parseDouble(priceView.getText().toString().replace("￥", ""));
					double balance = Double.parseDouble(user.getAccount());//账户余额
					double ticketPrice = Double.parseDouble(snPriceView.getText().toString().replace("￥", ""));//礼券金额
					
					// Example with total 100 and balance 30: a voucher of 50 gives 80 < 100, so
					// the pay layout is shown and paymentType becomes 1. A voucher of 120 sets
					// fullyCovered and type 5. A voucher of 50 with balance 60 leaves 50, type 4:
					// with the box checked the deduction shows ￥50, otherwise the due amount shows
					// ￥50 and the layout is shown again.
					if ( (balance+ticketPrice) < totalPrice) {	// 礼券余额和账户余额不够
						String accountPayReach = String.valueOf((totalPrice - ticketPrice));
						String formatted = new StringBuilder(accountPayReach).toString();
						payLayout.setVisibility(View.VISIBLE);
						paymentType=1;
						
					} else {	// 礼券余额和账户余额够
						if ((ticketPrice) >= totalPrice) {
							// 礼券抵扣完成
							fullyCovered = true;
							paymentType=5;
							payLayout.setVisibility(View.GONE);
					
						} else {//礼券不足账户抵扣
							double accountPayReach = Math.round((totalPrice - ticketPrice) * 100) / 100.0;
							String accountPayReachStr = String.valueOf(accountPayReach < 0 ? 0 : accountPayReach);
							String formatted = new StringBuilder(accountPayReachStr).toString();
							paymentType=4;
							payLayout.setVisibility(View.GONE);
							if (useBalanceBox.isChecked()) {	// 账户余额能够抵扣
									deductView.setText("￥" + formatted);
								
							} else {									
									needPayView.setText("￥"+formatted);
									payLayout.setVisibility(View.VISIBLE);
							}
						}
					}
					// refreshAmounts recomputes the due amount from the updated views, so it
					// overwrites any needPayView text set just above.
					refreshAmounts();
					return;
				}
				
				// The "pay_result" extra is matched ignoring case against success, fail and
				// cancel; any other value does nothing. Only the success screen receives the
				// "payment" extra.
				String result = extraData.getExtras().getString("pay_result");
				if (result.equalsIgnoreCase("success")) {
						Intent intent=new Intent(this, OptForUnionRsActivity.class);
						 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付成功");
					intent.putExtra("sn", orderNo);
					String strpay=String.valueOf(paymentType);
					intent.putExtra("payment", new StringBuilder(strpay).toString());
					intent.putExtra("flag", 1);
					intent.putExtra("message", "您的订单号("+orderNo+")已支付成功，请到个人中心我的订单查看！");
					startActivity(intent);
					finish();
				} else if (result.equalsIgnoreCase("fail")) {
					Intent intent=new Intent(this, OptForUnionRsActivity.class);
					 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付失败");
					intent.putExtra("sn", orderNo);
					intent.putExtra("flag", 1);
					intent.putExtra("message", "您的订单号("+orderNo+")已支付失败。");
					startActivity(intent);
					finish();
				} else if (result.equalsIgnoreCase("cancel")) {
					Intent intent=new Intent(this, OptForUnionRsActivity.class);
					 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付已取消");
					intent.putExtra("sn", orderNo);
					intent.putExtra("flag", 1);
					intent.putExtra("message", "您的订单号("+orderNo+")已取消支付。");
					startActivity(intent);
					finish();
				}

			}//enter data check end

	}

	/**
	 * 初始化onCreate界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_order_ball_add);
		 // Created before anything else because payWeixin and sendWeixinPayRequest call methods on
		 // it.
		 wxApi = com.a.a.b.g.c.a(this, "");
		findViews();
		// The user load runs asynchronously, so refreshAmounts runs before user may be set; it
		// reads user only when the balance box is checked.
		loadUserInfo();
		refreshAmounts();
		// The listener is bound after the first refresh, so only later toggles reach it.
		bindCheckListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back press that is not a repeat finishes the screen. The method returns false in
		// every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}

		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels a loading dialog left open when the screen leaves the foreground.
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// When the application reports that it is exiting, this screen closes itself on resume.
		if(app.isExiting()){
			finish();
		}
	}
	public void showUserNeedKnown(View view){
		Intent intent=new Intent(this, UserNeedKownDialog.class);
		startActivity(intent);
	}

	public void tel(View view){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.phone);
			builder.setTitle(R.string.phone_dialog_list_title);
			// The list entries come from the phone_nums array resource; taps go to the call
			// listener.
			builder.setItems(R.array.phone_nums, new OrPracBallAddCallListener(this));
			builder.create();
			builder.show();
		}



		public void toGetVouchersList(View view){
			// When the order is free, this tap does nothing.
			if(!free){
				Intent intent=new Intent(this,VouCanUseListActivity.class);
				intent.putExtra("type", "orpracticeball");
				startActivityForResult(intent,7);// 返回结果码为7时在onActivityResult中刷新礼券金额
			}
	}
}
