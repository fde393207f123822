/*
 * Places an order for a preferred product and starts the chosen payment for it. The shown amounts
 * live as "￥"-prefixed text in the views; refreshAmounts and onActivityResult write them and btPay
 * reads them back into the order request. onCreate binds the views, starts an async user-info
 * request, and computes the amounts from the "price" extra. A returned coupon recomputes the split
 * between coupon, balance and outside payment, setting paymentType. btPay submits the order
 * through OrderSubmitTask; the protected helpers take an order id and start the Alipay, WeChat or
 * UnionPay steps, with results coming back to onActivityResult.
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
import com.beltator.mgolf.entity.recpro.InfoPro;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.LogUtil;
import com.beltator.mgolf.util.StringUtils;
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
 * <p/>
 * 优选球饮下单页面
 */
public class OrPreferBuyAddActivity extends SwipeBackActivity {

    /**
     * Read by payWithWeixinSdk and by the result screens in onActivityResult; nothing in this
     * class assigns it.
     */
    protected String orderNo;
    /**
     * Stays -1 until chosen. Sent as the "payment" field: 1 to 3 are the radio channels, 4 is set
     * for free orders or when coupon plus balance covers the price, and 5 when the coupon alone
     * covers it.
     */
    int paymentType = -1;
    Dialog loadingDialog;
    private String tag = OrPreferBuyAddActivity.class.getSimpleName();
    protected HashMap<String, Object> params;
    protected UserEntity user;
    protected String payData;
    /**
     * Created in onCreate and used only by payWithWeixin and payWithWeixinSdk.
     */
    private com.a.a.b.g.a wxApi;
    /**
     * Each reader strips "￥" before parsing, so text written without the prefix, as
     * onActivityResult does for snPriceText, still parses.
     */
    TextView priceText, pamountText, snPriceText, deductText, needPayText;
    private TextView snText;
    CheckBox useBalanceBox;
    /**
     * Set by refreshAmounts when the price is zero; it forces paymentType 4 in btPay and blocks
     * coupon selection.
     */
    boolean freeOrder = false;
    private String address, customerName, remark, zip;
    private RadioGroup payGroup;
    private RadioButton unionPayRadio;
    private RadioButton alipayRadio;
    private RadioButton weixinRadio;
    LinearLayout payLayout;
    /**
     * Set true in onActivityResult when the coupon alone reaches the price; refreshAmounts then
     * forces the balance deduction to ￥0.
     */
    boolean balanceInsufficient;

    /**
     * Joins key="value" pairs with "&". total_fee comes from needPayText, so refreshAmounts must
     * have run first: "￥12.5" becomes total_fee="12.5".
     */
    private String buildAlipayParams(String orderNo1) {
        String orderInfo = "partner=" + "\"" + "" + "\"";

        orderInfo += "&out_trade_no=" + "\"" + orderNo1 + "\"";

        orderInfo += "&subject=" + "\"" + getResources().getString(R.string.buyproduct) + "\"";

        orderInfo += "&body=" + "\"" + "您的订单号为" + orderNo1 + "\"";

        orderInfo += "&total_fee=" + "\"" + needPayText.getText().toString().replace("￥", "") + "\"";

        orderInfo += "&notify_url=" + "\"" + URLEncoder.encode("http://www.shop-notify.example/alipay/notify_url.php") + "\"";

        orderInfo += "&service=\"mobile.securitypay.pay\"";

        orderInfo += "&_input_charset=\"UTF-8\"";

        orderInfo += "&return_url=\"" + URLEncoder.encode("http://m.alipay.com") + "\"";

        orderInfo += "&payment_type=\"1\"";

        orderInfo += "&seller_id=" + "\"" + "" + "\"";

        orderInfo += "&it_b_pay=\"1m\"";
        return new String(orderInfo);
    }

    /**
     * The loading dialog is shown before the request starts; the reply goes to
     * OrPreferBuyAddBalanceHandler, not back to this method.
     */
    private void loadUserInfo() {
        OrPreferBuyAddBalanceHandler orPreferBuyAddBalanceHandler = new OrPreferBuyAddBalanceHandler(OrPreferBuyAddActivity.this);
        loadingDialog.show();
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        String id = new UserApi(OrPreferBuyAddActivity.this).getUserId();

        params.add(new BasicNameValuePair("m", "UserInfo"));
        params.add(new BasicNameValuePair("a", "userinfo"));
        params.add(new BasicNameValuePair("uid", id));
        params.add(new BasicNameValuePair("terminal", "1"));
        new HttpPostTask(OrPreferBuyAddActivity.this, params, orPreferBuyAddBalanceHandler).start();
    }

    /**
     * Must run before loadUserInfo, refreshAmounts or btPay, since they all use loadingDialog and
     * these views.
     */
    private void bindViews() {
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.setContentView(R.layout.dialog);

        payGroup = (RadioGroup) findViewById(R.id.rgpay);

        unionPayRadio = (RadioButton) findViewById(R.id.rdUnionPay);

        alipayRadio = (RadioButton) findViewById(R.id.rdAlipay);

        weixinRadio = (RadioButton) findViewById(R.id.rdWeipay);

        priceText = (TextView) findViewById(R.id.price);//商品价格

        deductText = (TextView) findViewById(R.id.tv_kou_yue);//账户扣金额

        pamountText = (TextView) findViewById(R.id.pamount);//余额

        snText = (TextView) findViewById(R.id.sn);//数码号

        snPriceText = (TextView) findViewById(R.id.snprice);//优惠券金额

        needPayText = (TextView) findViewById(R.id.needpay);//实付金额

        useBalanceBox = (CheckBox) findViewById(R.id.checkbox);

        payLayout = (LinearLayout) findViewById(R.id.layout_pay);
    }

    private void bindListeners() {
        useBalanceBox.setOnCheckedChangeListener(new BalanceCheckListener(this));
    }

    /**
     * Derives the amount to pay from the "price" extra, the balance deduction and the coupon
     * amount. Only the literal forms "0", "0.0" and "0.00" count as free; then the payment block
     * is hidden and no amount text is written. A null or non-numeric price makes parseDouble
     * throw. When the balance checkbox is checked, user must already be set.
     */
    final void refreshAmounts() {
        String pri = getIntent().getStringExtra("price");//总价
        if ("0".equals(pri) || "0.0".equals(pri) || "0.00".equals(pri)) {
            freeOrder = true;
            payLayout.setVisibility(View.GONE);
        } else {

            priceText.setText("￥" + pri);

            if (useBalanceBox.isChecked()) {
                double price = Double.parseDouble(priceText.getText().toString().replace("￥", ""));//价格

                double pamount = Double.parseDouble(user.getAccount());//余额

                double sn_price = Double.parseDouble(snPriceText.getText().toString().replace("￥", ""));//优惠券金额

                // The coupon covers the order here, so no balance is deducted.
                if (balanceInsufficient) {
                    deductText.setText("￥0");
                } else {
                    // Only a balance below the price overwrites the deduction, with the whole
                    // balance; otherwise deductText keeps whatever was written before.
                    if (pamount < price) {
                        deductText.setText("￥" + pamountText.getText().toString().replace("￥", ""));//如果钱包余额小于所需金额
                    }
                }
            }

            //总价-账户扣金额-优惠券金额
            double pricetotal = Math.round((Double.parseDouble(pri) - Double.parseDouble(deductText.getText().toString().replace("￥", "")) - Double.parseDouble(snPriceText.getText().toString().replace("￥", ""))) * 100) / 100.0;

            // Before this clamp, the total was rounded to cents by scaling by 100: price 100,
            // deduction 30, coupon 20 gives 50.0. A coupon above the price would give a negative
            // total, which becomes 0.0.
            if (pricetotal < 0.0) {
                pricetotal = 0.0;
            }

            needPayText.setText("￥" + String.valueOf(pricetotal));
        }
    }

    public void btBack(View v) {
        finish();
    }

    /**
     * The button is disabled first and restored later, so repeated taps do not submit twice. The
     * channel is read from the radios only while the payment block is visible. Otherwise
     * paymentType keeps any value set earlier, such as 4 or 5 from onActivityResult, unless the
     * order is free.
     */
    public void btPay(View v) {
        disableButton((Button) v);
        OrderSubmitCallback handler = new OrderSubmitCallback(this);
        // isShown also requires every ancestor to be visible and the view attached.
        if (payLayout.isShown() && payLayout.getVisibility() == View.VISIBLE) {
            if (unionPayRadio.isChecked()) {
                //银联支付
                paymentType = 1;
            } else if (alipayRadio.isChecked()) {
                //支付宝
                paymentType = 2;
            } else if (weixinRadio.isChecked()) {
                //微信支付
                paymentType = 3;
            }

        }
        if (freeOrder) {
            paymentType = 4;
        }

        //从上一个界面获取参数
        Intent intent = getIntent();
        // infopro must be present: getCid is called on it below without a check.
        InfoPro infopro = (InfoPro) intent.getSerializableExtra("infopro");//结算数据
        String prosize = intent.getStringExtra("prosize");
        String procolor = intent.getStringExtra("procolor");
        String number = intent.getStringExtra("number");
        address = intent.getStringExtra("address");
        customerName = intent.getStringExtra("cusname");
        remark = intent.getStringExtra("remarkers");
        zip = intent.getStringExtra("zip");
        UserApi userApi = new UserApi(this);
        String uid = userApi.getUserId();
        String mobile = userApi.getPhone();
        String cid = infopro.getCid();
        String sn = snText.getText().toString().replace("￥", "");
        String proid = infopro.getProid() + "";
        String olamount = priceText.getText().toString().replace("￥", "");
        String pamount = needPayText.getText().toString().replace("￥", "");
        String samount = pamountText.getText().toString().replace("￥", "");
        // When checked, samount is the whole balance text, not the deduction shown in deductText.
        if (!useBalanceBox.isChecked()) {
            samount = "0";
        }
        String vamount = snPriceText.getText().toString().replace("￥", "");

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("m", "OrderGoods"));
        params.add(new BasicNameValuePair("a", "orGoodsAdd"));
        params.add(new BasicNameValuePair("uid", uid));//用户ID
        params.add(new BasicNameValuePair("sn", sn));//数码号
        params.add(new BasicNameValuePair("cid", cid));//分类ID
        params.add(new BasicNameValuePair("proid", proid));//商品ID
        params.add(new BasicNameValuePair("prosize", prosize == null ? "" : prosize));

        params.add(new BasicNameValuePair("procolor", procolor == null ? "" : procolor));

        // Normalised again so the attribute combination below never handles null.
        prosize = prosize == null ? "" : prosize;
        procolor = procolor == null ? "" : procolor;
        // 商品属性：颜色,尺寸
        if (!StringUtils.isEmpty(procolor) && !StringUtils.isEmpty(prosize)) {
            procolor += "," + prosize;
        } else if (StringUtils.isEmpty(procolor)) {
            if (!StringUtils.isEmpty(prosize)) {
                procolor = prosize;
            } else {
                procolor = "";
            }
        }
        params.add(new BasicNameValuePair("proattr", procolor));

        params.add(new BasicNameValuePair("zip", zip));//收件人邮编.
        params.add(new BasicNameValuePair("number", number));
        params.add(new BasicNameValuePair("cusname", customerName));//收件人姓名
        params.add(new BasicNameValuePair("address", address));//收件人地址
        params.add(new BasicNameValuePair("mobile", mobile));//收件人手机
        params.add(new BasicNameValuePair("oamount", olamount));//订单总额
        params.add(new BasicNameValuePair("book", remark));//备注
        params.add(new BasicNameValuePair("payment", paymentType + ""));//支付方式 1：银联支付 2：支付宝支付; 3:微信支付
        params.add(new BasicNameValuePair("pamount", pamount));//实付金额
        params.add(new BasicNameValuePair("samount", samount));//使用余额份额
        params.add(new BasicNameValuePair("vamount", vamount));//优惠券金额
        params.add(new BasicNameValuePair("terminal", "1"));//是否来自APP

        // Shown before the task starts; onPause cancels it if it is still up.
        loadingDialog.show();
        OrderSubmitTask orderSubmitTask = new OrderSubmitTask(OrPreferBuyAddActivity.this, params, handler);
        orderSubmitTask.start();
    }

    /**
     * A result of 2 or -1 opens a dialog offering to install the payment plugin: the negative
     * button goes to PreferBuyUnionPayInstallListener, the positive one to
     * OrPreferBuyAddDismissListener. The result is logged in every case.
     */
    protected void checkPluginInstalled(String desc) {
        int result = com.b.a.a(this, null, null, desc, "");
        if (result == 2 || result == -1) {
            LogUtil.log(tag, " plugin not found or need upgrade!!!");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            builder.setNegativeButton("", new PreferBuyUnionPayInstallListener(this));
            builder.setPositiveButton("", new OrPreferBuyAddDismissListener(this));

            builder.create().show();

        }
        LogUtil.log(tag, "" + result);
    }

    /**
     * Builds the order string, signs it, URL-encodes the signature, and appends it with sign_type.
     * AlipayTask runs the payment and reports to AlipayCallback. Any exception while building,
     * signing or starting shows a toast instead.
     */
    protected void payWithAlipay(String orderId) {
        AlipayCallback callback = new AlipayCallback(this, orderId);
        try {
            String orderInfo = buildAlipayParams(orderId);
            String sign = AlipaySigner.sign(orderInfo, "");
            sign = URLEncoder.encode(sign);
            String info = orderInfo + "&sign=" + "\"" + sign + "\"&" + signTypeParam();


            Log.i("ExternalPartner", "start pay");
            Log.i("alipay-sdk", "info = " + info);

            AlipayTask task = new AlipayTask(this, callback, info);
            task.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(OrPreferBuyAddActivity.this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private String signTypeParam() {
        return "sign_type=\"RSA\"";
    }

    /**
     * The dialog is shown first. Too old a client version cancels it with a toast. Otherwise
     * orderid, money and uid are posted to AppConfig.weixinPayUrl, and the dialog stays up until
     * WeixinOrderCallback or onPause closes it.
     */
    protected void payWithWeixin(String orderId) {
        loadingDialog.show();
        // 微信客户端支持支付的最低版本
        boolean isPaySupported = wxApi.a() >= 570425345;
        if (!isPaySupported) {
            ToastUtil.show(this, "请下载安装最新版本微信，或使用其他方式支付！");
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } else {
            String url = AppConfig.weixinPayUrl;
            String money = needPayText.getText().toString().replace("￥", "");
            String uid = new UserApi(this).getUserId();
            FinalHttp finalHttp = new FinalHttp();
            AjaxParams params = new AjaxParams();
            params.put("orderid", orderId);
            params.put("money", money);
            params.put("uid", uid);
            finalHttp.post(url, params, new WeixinOrderCallback(this));
        }
    }

    /**
     * Posts the order id and the amount to pay, taken from needPayText, to
     * AppConfig.unionPayTnUrl; OrderQueryCallback handles the reply.
     */
    protected void requestOrderCheck(String orderId) {
        String url = AppConfig.unionPayTnUrl;
        String money = needPayText.getText().toString().replace("￥", "");
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("orderid", orderId);
        params.put("money", money);
        finalHttp.post(url, params, new OrderQueryCallback(this));
    }

    /**
     * Requires wxResponse to be set beforehand; its fields are copied into the request. The
     * payment code, orderNo and order type 3 are stored in the static WxPayConfig fields before
     * the request is sent.
     */
    protected void payWithWeixinSdk() {
        com.a.a.b.f.a req = new com.a.a.b.f.a();
        req.c = wxResponse.getAppid();
        req.d = "";
        req.e = wxResponse.getPrepayid();
        req.f = wxResponse.getNoncestr();
        req.g = wxResponse.getTimestamp();
        req.h = wxResponse.getWpackage();
        req.i = wxResponse.getSign();
        WxPayConfig.payment = paymentType + "";
        WxPayConfig.orderNo = orderNo;
        WxPayConfig.orderType = 3;
        wxApi.a(req);
    }

    /**
     * Not assigned within this class; payWithWeixinSdk reads it.
     */
    protected ServerWeiRsEntity wxResponse;
    /**
     * Set true in onDestroy and never reset.
     */
    protected boolean destroyed;

    /**
     * Greys out the button and blocks taps; DelayedCallTask later runs ButtonRestorer for the same
     * button.
     */
    protected void disableButton(Button button) {
        button.setBackgroundColor(getResources().getColor(R.color.gray));
        button.setClickable(false);
        new DelayedCallTask(this, new ButtonRestorer(this, button)).start();
    }

    /**
     * 选择优惠券或支付完成返回时调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored entirely, so neither a coupon nor a payment outcome is
        // applied.
        if (data != null) {
            // Result code 7 is handled as a coupon choice; any other code with data is read as a
            // payment result carrying "pay_result".
            if (resultCode == 7) {
                String sn_price = data.getStringExtra("snprice");//优惠券使用的金额
                String number = data.getStringExtra("sncode");//优惠券ID
                if (sn_price != null || number != null) {
                    snPriceText.setText("" + sn_price);//优惠券金额
                    snText.setText("" + number);//优惠券ID
                    balanceInsufficient = false;
                    double price = Double.parseDouble(priceText.getText().toString().replace("￥", ""));//金额
                    double pamount = Double.parseDouble(user.getAccount());//可用余额
                    double sn_price_v = Double.parseDouble(snPriceText.getText().toString().replace("￥", ""));//优惠券金额
                    // Three cases, with price 100. Balance 30 and coupon 50 total 80, short of
                    // 100, so an outside channel is needed (type 1). A coupon of 120 alone covers
                    // it (type 5). Balance 60 and coupon 50 reach 110 with the coupon below the
                    // price, leaving 50 for the balance (type 4).
                    if (pamount + sn_price_v < price) {
                        double pricenu = price - sn_price_v;
                        String prices = String.valueOf(pricenu);
                        payLayout.setVisibility(View.VISIBLE);
                        paymentType = 1;
                    } else if (sn_price_v >= price) {
                        balanceInsufficient = true;
                        paymentType = 5;//优惠券不小于总数
                        payLayout.setVisibility(View.GONE);

                    } else {
                        //优惠券加余额满足支付金额
                        double pricenu = Math.round((price - sn_price_v) * 100) / 100.0;
                        String prices = String.valueOf(pricenu);
                        double temp = Double.parseDouble(prices);
                        if (temp < 0.0) {
                            temp = 0.0;
                        }
                        prices = String.valueOf(temp);

                        paymentType = 4;

                        payLayout.setVisibility(View.GONE);
                        // With the balance in use the 50 becomes the deduction; otherwise it is
                        // shown as the amount to pay with the payment block visible. The
                        // refreshAmounts call below recomputes needPayText either way.
                        if (useBalanceBox.isChecked()) {
                            deductText.setText("￥" + prices);
                        } else {
                            needPayText.setText("￥" + prices);
                            payLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    refreshAmounts();
                }
            } else {
                // All three known outcomes open OptForUnionRsActivity with flag 3 and finish this
                // screen; only success also passes the payment type. Any other value leaves the
                // screen open.
                String pay_result = data.getExtras().getString("pay_result");
                if (pay_result.equalsIgnoreCase("success")) {
                    Intent in_re = new Intent(this, OptForUnionRsActivity.class);
                    in_re.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in_re.putExtra("title", "支付成功");
                    in_re.putExtra("sn", orderNo);
                    in_re.putExtra("payment", paymentType + "");
                    in_re.putExtra("flag", 3);
                    in_re.putExtra("message", "您的订单号(" + orderNo + ")已支付成功，请到个人中心我的订单查看！");
                    startActivity(in_re);
                    finish();
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    Intent in_re = new Intent(this, OptForUnionRsActivity.class);
                    in_re.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in_re.putExtra("title", "支付失败");
                    in_re.putExtra("sn", orderNo);
                    in_re.putExtra("flag", 3);
                    in_re.putExtra("message", "您的订单号(" + orderNo + ")已支付失败。");
                    startActivity(in_re);
                    finish();
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    Intent in_re = new Intent(this, OptForUnionRsActivity.class);
                    in_re.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in_re.putExtra("title", "支付已取消");
                    in_re.putExtra("sn", orderNo);
                    in_re.putExtra("flag", 3);
                    in_re.putExtra("message", "您的订单号(" + orderNo + ")已取消支付。");
                    startActivity(in_re);
                    finish();
                }
            }
        }

    }

    /**
     * Calls follow bindViews' order. The user-info reply arrives after refreshAmounts runs, so
     * that first pass reads user only if the checkbox starts checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_ball_add);
        wxApi = com.a.a.b.g.c.a(this, "");
        bindViews();
        loadUserInfo();
        refreshAmounts();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    /**
     * Returns false for every key, so the framework's own key handling still runs after this.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }

        return false;
    }

    /**
     * Keeps a loading dialog from outliving the visible screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Closes this screen when the application is marked as exiting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (((MgApplication) getApplication()).isExiting()) {
            finish();
        }
    }

    /**
     * Opens a list of phone numbers; a chosen item is handled by OrPreferBuyAddCallListener.
     */
    public void tel(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.phone);
        builder.setTitle(R.string.phone_dialog_list_title);
        builder.setItems(R.array.phone_nums, new OrPreferBuyAddCallListener(this));

        builder.create();

        // show
        builder.show();

    }

    /**
     * Request code 7; the chosen coupon is applied in onActivityResult when the result code is
     * also 7.
     */
    public void toGetVouchersList(View v) {
        //非免费订单才可选择优惠券

            if (!freeOrder) {
            Intent intent = new Intent(this, VouCanUseListActivity.class);
            intent.putExtra("type", "orball");
            startActivityForResult(intent, 7);
            }
    }
}
