/*
 * Runs the payment screen for an existing ball order. It reads the order id, amount and flag from
 * the intent, loads the user's account in a background thread, and keeps the price, voucher,
 * balance-deduction and still-to-pay TextViews in step through recalcAmounts whenever the balance
 * checkbox or a voucher choice changes. Those TextViews, with the ￥ sign stripped, are the only
 * source of the amounts later sent to the server and the payment channels. btPay submits the order
 * with a numeric payType. Separate entry points start a UnionPay, Alipay or WeChat payment, and
 * onActivityResult turns a returned pay_result into a result screen.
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

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description:订球订单支付界面
 *
 */
public class OrBallUpdateActivity extends SwipeBackActivity {
    /**
     * Built in onCreate; payByWeixin compares its a() value against a fixed threshold and
     * sendWeixinPayRequest passes the request to its a(req).
     */
    private com.a.a.b.g.a wxApi;
    /**
     * Payment code sent to the server: 1, 2 and 3 come from the radio buttons, 4 marks a zero
     * amount or voucher plus balance, 5 a voucher covering everything, and -1 means nothing has
     * been chosen yet.
     */
    int payType = -1;
    /**
     * @Fields TAG : 打印log的tag
     */
    private String TAG = OrBallUpdateActivity.class.getSimpleName();
    /**
     * 网络请求时显示的Dialog
     */
    protected Dialog payDialog;

    protected HashMap<String, Object> params;

    /**
     * @Fields orderId : 订单编号
     */
    protected String orderId;

    /**
     * @Fields money : 支付金额
     */
    private String money;

    /**
     * @Fields destroyed : 界面是否销毁
     */
    protected boolean destroyed;

    /**
     * Each of these views shows an amount with a ￥ prefix, and the code parses those amounts back
     * out of the view text when it calculates.
     */
    TextView priceView, pamountView, snPriceView, needPayView,
            kouYueView;
    private TextView snView;

    /**
     * Set only by recalcAmounts and never cleared, so once the amount reads as zero it stays zero
     * for this activity.
     */
    boolean zeroAmount = false;
    /**
     * True when the chosen voucher alone is at least the order price; recalcAmounts then shows a
     * deduction of ￥0.
     */
    boolean fullyCovered = false;

    CheckBox checkBox;
    LinearLayout payLayout;

    /**
     * @Fields prepayInfo : 微信生成的订单信息
     */
    protected ServerWeiRsEntity prepayInfo;

    protected String remark;
    protected UserEntity user;
    private RadioGroup payGroup;
    private RadioButton unionPayButton;
    private RadioButton alipayButton;
    private RadioButton weixinPayButton;

    /**
     * Read from the intent (default 0) and forwarded unchanged to the result screen.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the extras must be read and the views bound before showPrice,
        // loadUserInfo (which shows payDialog) and recalcAmounts use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_ball_add);
        wxApi = com.a.a.b.g.c.a(OrBallUpdateActivity.this, "");
        readIntentExtras();
        initViews();
        showPrice();
        loadUserInfo();
        setListeners();
        recalcAmounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is protected, so same-package helpers built with this activity can read it.
        this.destroyed = true;
    }

    /**
     * @Description:重写键盘事件
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat check finishes the activity only on the first press, not on repeats while the
        // key is held.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        // Returns false for every key, so no key is reported as handled.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a still-showing progress dialog so it does not outlive the paused screen.
        if (payDialog.isShowing())
            payDialog.cancel();
    }

    /**
     * @Description:判断是否登录
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        MgApplication application = (MgApplication) getApplication();
        // If the application says it is exiting, this screen closes as soon as it comes back to
        // the front.
        if (application.isExiting()) {
            finish();
        }
    }

    /**
     * @Description:获取用户信息
     *
     */
    private void loadUserInfo() {
        UserInfoUpdateHandler handler = new UserInfoUpdateHandler(
                OrBallUpdateActivity.this);
        // The dialog is shown before the request thread starts; the result goes to
        // UserInfoUpdateHandler.
        payDialog.show();
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        String uid = new UserApi(this).getUserId();
        params.add(new BasicNameValuePair("m", "UserInfo"));
        params.add(new BasicNameValuePair("a", "userinfo"));
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("terminal", "1"));

        // recalcAmounts and onActivityResult parse user.getAccount(), so user must be set before
        // either runs with the balance in play.
        new OrBallInfoFetchThread(this, params, handler).start();

    }

    /**
     * @Description:初始化控件
     *
     */
    private void initViews() {
        // payDialog is created here, so initViews must run before anything that shows or checks
        // it.
        payDialog = new Dialog(this, R.style.MyDialogTheme);
        payDialog.setContentView(R.layout.dialog);
        payGroup = (RadioGroup) findViewById(R.id.rgpay);
        unionPayButton = (RadioButton) findViewById(R.id.rdUnionPay);
        alipayButton = (RadioButton) findViewById(R.id.rdAlipay);
        weixinPayButton = (RadioButton) findViewById(R.id.rdWeipay);
        priceView = (TextView) findViewById(R.id.price);
        kouYueView = (TextView) findViewById(R.id.tv_kou_yue);
        pamountView = (TextView) findViewById(R.id.pamount);
        snView = (TextView) findViewById(R.id.sn);
        snPriceView = (TextView) findViewById(R.id.snprice);
        needPayView = (TextView) findViewById(R.id.needpay);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        payLayout = (LinearLayout) findViewById(R.id.layout_pay);

    }

    private void setListeners() {
        // Toggling the balance checkbox goes through PriceCheckListener.
        checkBox.setOnCheckedChangeListener(new PriceCheckListener(this));


    }

    /**
     * 实时显示金额
     */
    final void recalcAmounts() {
        // Only the exact strings "0", "0.0" and "0.00" count as free, so a value such as "0.000"
        // takes the paid branch.
        String pamount = money;

        if ("0".equals(pamount) || "0.0".equals(pamount)
                || "0.00".equals(pamount)) {
            zeroAmount = true;// 0元购买的标志

            payLayout.setVisibility(View.GONE);
        } else {


            priceView.setText("￥" + pamount);// 全部金额

            // user's balance is read only when the checkbox is ticked.
            if (checkBox.isChecked()) {

                double price = Double.parseDouble(priceView.getText()
                        .toString().replace("￥", ""));// 原价格

                double accountMoney = Double
                        .parseDouble(user.getAccount());// 拥有的余额

                double snMoney = Double.parseDouble(snPriceView.getText()
                        .toString().replace("￥", ""));
                // With full voucher cover the deduction is forced to ￥0; otherwise the deduction
                // is copied from pamountView only when the balance is below the price, and left as
                // it is when it is not.
                if (fullyCovered) {
                    kouYueView.setText("￥0");
                } else {
                    if (accountMoney < price) {
                        kouYueView.setText("￥"
                                + pamountView.getText().toString()
                                .replace("￥", ""));// 扣掉的余额
                    }
                }

            }
            // Still-to-pay is the intent amount minus the deduction and voucher texts, e.g. 100 −
            // 30 − 20 = 50, shown as ￥50.0.
            double needP = Double.parseDouble(pamount)
                    - Double.parseDouble(kouYueView.getText().toString().replace("￥", ""))
                    - Double.parseDouble(snPriceView.getText().toString().replace("￥", ""));// 还需要支付的价格

            // Negative results clamp to zero (100 − 80 − 30 gives ￥0.0); others round to cents,
            // e.g. 49.999 → round(4999.9) = 5000 → 50.0.
            needP = needP < 0 ? 0 : Math.round(needP * 100) / 100.0;
            needPayView.setText("￥" + needP + "");
        }
    }

    /**
     * 获取签名方式
     *
     * @return
     */
    private String getSignType() {
        // Appended last to the signed Alipay order string in payByAlipay.
        return "sign_type=\"RSA\"";
    }

    /**
     * @Description:使按钮在短时间不可用
     * @param payButton
     *            支付按钮
     */
    protected void disableButtonBriefly(Button payButton) {

        // The button is greyed and made unclickable at once, which stops a second tap from sending
        // a second order.
        payButton.setBackgroundColor(getResources().getColor(R.color.gray));
        payButton.setClickable(false);

        // The button is handed to PayButtonEnableHandler, and PayCountdownThread is started with
        // it; nothing in this method restores the button.
        PayButtonEnableHandler handler = new PayButtonEnableHandler(this,payButton);

        new PayCountdownThread(this, handler).start();
    }

    /**
     * @Description:支付完成后通知服务器更改订单状态
     * @param orderId
     *            订单编号
     *
     */
    protected void requestOrderUpdate(final String orderId) {
        // Sends the order id and the current still-to-pay amount, taken from needPayView, to
        // AppConfig.unionPayTnUrl; OrBallTnCallback handles the reply.
        String updateOrderUrl = AppConfig.unionPayTnUrl;

        String pamount = needPayView.getText().toString().replace("￥", "");
        // 组织参数
        FinalHttp finalBitmap = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("orderid", orderId);
        params.put("money", pamount);

        // 访问网络
        finalBitmap.post(updateOrderUrl, params, new OrBallTnCallback(this));
    }

    public void btBack(View v) {

        finish();
    }

    /**
     * 提交订单(去支付)
     *
     * @param v
     */
    public void btPay(View v) {
        // 点击后短时间内不可用
        disableButtonBriefly((Button) v);
        // 订单提交结果处理
        final OrBallResultHandler orderHandler = new OrBallResultHandler(this);

        // The radio buttons are read only while the pay section is on screen; otherwise payType
        // keeps whatever earlier code set, such as 4 or 5 from a voucher, or -1.
        if (payLayout.isShown() && payLayout.getVisibility() == View.VISIBLE) {
            if (unionPayButton.isChecked()) {
                payType = 1;
            } else if (alipayButton.isChecked()) {
                payType = 2;
            } else if (weixinPayButton.isChecked()) {
                payType = 3;
            }
        }
        // A zero amount overrides any radio choice.
        if (zeroAmount) {
            payType = 4;//0元购买的标志
        }
        String uid = new UserApi(this).getUserId();//当前登录的用户id
        // 优惠券
        String voucherid = snView.getText().toString().replace("￥", "");
        // 优惠券金额:
        String vamount = snPriceView.getText().toString().replace("￥", "");
        // 订单总金额:
        String oamount = priceView.getText().toString().replace("￥", "");
        // 需要支付的金额:
        String pamount = needPayView.getText().toString().replace("￥", "");
        // 账户抵扣金额:
        String samount = pamountView.getText().toString().replace("￥", "");
        // Without the balance checkbox the deduction is sent as "0", whatever pamountView shows.
        samount = (checkBox.isChecked()) ? samount : "0";




        // Every amount below is the text of a view with ￥ removed, so the server gets exactly what
        // the screen displays.
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("m", "OrderBall"));// 我要订球
        params.add(new BasicNameValuePair("a", "orBallUpdate"));// 我要订球
        params.add(new BasicNameValuePair("orderid", orderId));//订单id:
        params.add(new BasicNameValuePair("sn", voucherid));//优惠券:
        params.add(new BasicNameValuePair("uid", uid));//用户id:
        params.add(new BasicNameValuePair("payment", payType+""));//支付方式:
        params.add(new BasicNameValuePair("oamount", oamount));//订单总金额:
        params.add(new BasicNameValuePair("pamount", pamount));//需要支付的金额:
        params.add(new BasicNameValuePair("samount", samount));//账户抵扣金额:
        params.add(new BasicNameValuePair("vamount", vamount));//优惠券金额:
        params.add(new BasicNameValuePair("terminal", "1"));// 客户端类型
        // The dialog stays up while OrBallOrderFetchThread runs; the result goes to
        // OrBallResultHandler.
        payDialog.show();


        new OrBallOrderFetchThread(this, params,
                orderHandler).start();
    }

    /**
     * @Description:检查银联支付插件
     * @param orderInfo
     *
     *            订单号
     */
    protected void checkUnionPlugin(String orderInfo) {
        // Return values 2 and -1 open an install prompt whose buttons use
        // BallUpdateUnionPayInstallListener and UpdateDismissListener.
        int retVal = com.b.a.a(this, null, null, orderInfo, "");

        // 如果没安装，或者需要升级，才进行一次插件安装
        if (retVal == 2 || retVal == -1) {
            LogUtil.log(TAG, " plugin not found or need upgrade!!!");
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
            localBuilder.setTitle("");
            localBuilder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            localBuilder.setNegativeButton("", new BallUpdateUnionPayInstallListener(this));
            localBuilder.setPositiveButton("", new UpdateDismissListener(this));
            localBuilder.create().show();
        }
        // The return value is logged in every case, not just when the prompt is shown.
        LogUtil.log(TAG, "" + retVal);
    }

    /**
     * @Description:支付宝支付
     * @param orderId
     *            订单编号
     */
    protected void payByAlipay(final String orderId) {
        //支付宝支付结果响应
        OrBallPayResultHandler handler = new OrBallPayResultHandler(
                this,orderId);
        try {
            // Builds the order string, signs it with AlipaySigner, URL-encodes the signature and
            // appends it as sign="..." followed by the sign type; OrBallAlipayThread then runs
            // with OrBallPayResultHandler.
            String info = buildAlipayOrderInfo(orderId);

            String sign = AlipaySigner.sign(info,"");
            sign = URLEncoder.encode(sign);


            info += "&" + "sign=\"" + sign + "\"" + "&" + getSignType();

            Log.i("ExternalPartner", "start pay");
            Log.i("alipay-sdk", "info = " + info);


            // start the pay.
            new OrBallAlipayThread(this, handler, info).start();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while building or signing only shows a toast; no payment thread is
            // started then.
            Toast.makeText(OrBallUpdateActivity.this, R.string.remote_call_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Description:调用微信支付
     *
     * @param orderId
     *            订单编号
     */
    protected void payByWeixin(String orderId) {
        payDialog.show();
        // The check compares wxApi.a() with a fixed threshold; below it the user gets a toast, the
        // dialog is cancelled and no request is sent.
        boolean isPaySupported  = wxApi.a()>=0x22000001;
        if (!isPaySupported) {
            ToastUtil
                    .show(this,"请下载安装最新版本微信，或使用其他方式支付！");
            if (payDialog.isShowing())
                payDialog.cancel();
            return;
        } else {
            // Posts the order id, the still-to-pay amount and the user id; OrBallWeiCallback
            // receives the reply.
            String loadPrepayInfoUrl = AppConfig.weixinPayUrl;
            String pamount = needPayView.getText().toString().replace("￥", "");

            String uid = new UserApi(this).getUserId();
            FinalHttp finalBitmap = new FinalHttp();
            AjaxParams params = new AjaxParams();
            params.put("orderid", orderId);
            params.put("money", pamount);
            params.put("uid", uid);

            finalBitmap.post(loadPrepayInfoUrl, params,
                    new OrBallWeiCallback(this));
        }
    }

    /**
     * @Description:发送一个sendReq请求去启动微信支付
     *
     */
    protected void sendWeixinPayRequest() {

        // prepayInfo must be set before this runs; each of its fields is copied into a request
        // field.
        com.a.a.b.f.a req=new com.a.a.b.f.a();
        req.c=prepayInfo.getAppid();
        req.d = "";
        req.e=prepayInfo.getPrepayid();
        req.f=prepayInfo.getNoncestr();
        req.g=prepayInfo.getTimestamp();
        req.h=prepayInfo.getWpackage();
        req.i=prepayInfo.getSign();
        // The payment code, order id and order type are kept in static WxPayConfig fields, so they
        // outlast this activity instance.
        WxPayConfig.payment = payType+"";
        WxPayConfig.orderNo = orderId;//把订单号存进静态变量中
        WxPayConfig.orderType=0;

        wxApi.a(req);

    }






    /**
     * 构造支付订单参数信息
     *
     * @param orderId
     *            订单ID
     * @return
     */
    private String buildAlipayOrderInfo(String orderId) {
        // Builds key="value" pairs joined by &; each appended fragment opens with the quote that
        // closes the previous value.
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append("");
        orderInfo.append("\"&out_trade_no=\"").append(orderId);
        orderInfo.append("\"&subject=\"").append(
                getResources().getString(R.string.buyballorder));
        orderInfo.append("\"&body=\"").append("您的订单号为"+orderId);
        // The charged total is read from needPayView, so recalcAmounts must already have updated
        // it.
        orderInfo.append("\"&total_fee=\"").append(
                needPayView.getText().toString().replace("￥", ""));
        orderInfo
                .append("\"&notify_url=\"")
                .append(URLEncoder
                        .encode("http://www.payhost.example/alipay/notify_url.php"));
        orderInfo.append("\"&service=\"mobile.securitypay.pay");
        orderInfo.append("\"&_input_charset=\"UTF-8");
        orderInfo.append("\"&return_url=\"").append(
                URLEncoder.encode("http://m.alipay.com"));
        orderInfo.append("\"&payment_type=\"1");
        orderInfo.append("\"&seller_id=\"").append("");

        orderInfo.append("\"&it_b_pay=\"1m");

        // Closes the quote of the last value, it_b_pay.
        orderInfo.append("\"");

        return new String(orderInfo);
    }

    /**
     * @Description:拨打电话组件
     *
     * @param v
     *            view组件
     */
    public void tel(View v) {
        // Shows the phone_nums array as a list, and PhoneListClickListener handles the chosen
        // entry.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.phone);
        builder.setTitle(R.string.phone_dialog_list_title);
        builder.setItems(R.array.phone_nums, new PhoneListClickListener(this));
        builder.create();
        builder.show();
    }

    public void toGetVouchersList(View v) {
        // Vouchers cannot be picked for a zero-amount order; the picker opens with request code 7.
        if(!zeroAmount) {
            Intent intent1 = new Intent(OrBallUpdateActivity.this,
                    VouCanUseListActivity.class);
            intent1.putExtra("type", "orpracticeball");
            startActivityForResult(intent1, 7);
        }
    }

    /**
     * @Description:处理优惠券选择结果与支付结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @see Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Voucher results are recognised by resultCode 7, not by requestCode; any other result
            // code with data is treated as a payment result.
            if (resultCode == 7) {

                String snprice = data.getStringExtra("snprice");
                String sn = data.getStringExtra("sncode");
                // The result is ignored only when both extras are missing.
                if (snprice == null && sn == null) {
                    return;
                }
                snPriceView.setText("" + snprice + "");
                snView.setText("" + sn + "");
                fullyCovered = false;

                double price = Double.parseDouble(priceView.getText()
                        .toString().replace("￥", ""));// 原价格

                double accountMoney = Double
                        .parseDouble(user.getAccount());// 拥有的余额

                double snMoney = Double.parseDouble(snPriceView.getText()
                        .toString().replace("￥", ""));
                // Example: price 100, balance 30, voucher 20 gives 50 < 100, so online payment is
                // needed and UnionPay is preselected.
                if(accountMoney+snMoney<price){//余额不足，需要在线支付
                    //需要支付的钱
                    double needPayMoney = price-snMoney;
                    String money = needPayMoney+"";
                    payLayout.setVisibility(View.VISIBLE);
                    payType = 1;//默认银联支付
                }else{
                    // Example: a voucher of 120 on a price of 100 covers everything, so the pay
                    // section is hidden and payType becomes 5.
                    if(snMoney>=price){//一点都不用花钱
                        fullyCovered = true;
                        payType = 5;//使用优惠券支付
                        payLayout.setVisibility(View.GONE);
                    }else{
                        //需要支付的钱
                        double needPay = Math.round((price-snMoney) * 100) / 100.0;
                        String needPayMoney = (needPay<0?0.0:needPay)+"";
                        payType = 4;//使用优惠券和余额支付
                        payLayout.setVisibility(View.GONE);
                        if(checkBox.isChecked()){
                            kouYueView.setText("￥"+needPayMoney);
                        }else{
                            needPayView.setText("￥"+needPayMoney);
                            payLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Recalculating after the branch makes the views agree with the new voucher state.
                recalcAmounts();
            } else {
                // The success, fail and cancel strings, in any letter case, each open
                // OptForUnionRsActivity with the order id and flag; only success also passes
                // payType, and any other string does nothing.
                String str=data.getExtras().getString("pay_result");
                if(str.equalsIgnoreCase("success")){
                    Intent intent = new Intent(OrBallUpdateActivity.this,OptForUnionRsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title","支付成功");
                    intent.putExtra("sn", orderId);
                    intent.putExtra("payment",payType+"");
                    intent.putExtra("flag", flag);
                    intent.putExtra("message","您的订单号(" + orderId + ")已支付成功，请到个人中心我的订单查看！");
                    startActivity(intent);
                    finish();
                }else if(str.equalsIgnoreCase("fail")){
                    Intent intent = new Intent(OrBallUpdateActivity.this,OptForUnionRsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title","支付失败");
                    intent.putExtra("sn", orderId);
                    intent.putExtra("flag", flag);
                    intent.putExtra("message","您的订单号(" + orderId + ")已支付失败。");
                    startActivity(intent);
                    finish();
                }else if(str.equalsIgnoreCase("cancel")){
                    Intent intent = new Intent(OrBallUpdateActivity.this,OptForUnionRsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title","支付已取消");
                    intent.putExtra("sn", orderId);
                    intent.putExtra("flag", flag);
                    intent.putExtra("message","您的订单号(" + orderId + ")已取消支付。");
                    startActivity(intent);
                    finish();
                }
               
            }
        }
    }

    /**
     * @Description:从intent中读取额外参数
     *
     */
    private void readIntentExtras() {
        // orderId comes from the "sn" extra; the amount and flag feed showPrice and recalcAmounts.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("sn");
        money = intent.getStringExtra("money");
        flag = intent.getIntExtra("flag",0);
    }




    private void showPrice() {
        // Shows the raw intent amount; recalcAmounts rewrites this view only when the amount is
        // not zero.
        priceView.setText("￥" + money);// 全部金额
    }
}
