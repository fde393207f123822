/*
 * Shows the detail screen for one of the user's orders. onCreate binds the views, then
 * initFromIntent reads the order type and the list entity passed in the Intent to set the tip
 * text, the action button and orderSn, and loadDetail then requests the full order from the server
 * on a background thread. showDetail fills the status, amounts, payment type and type-specific
 * rows from the fetched detail together with the Intent entity, so both must be in place before it
 * runs. toOrEdit acts on the button according to actionType, opening a payment or review screen,
 * and does nothing while detail is null.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrEventListEntity;
import com.beltator.mgolf.entity.usercenter.FgOrPackBallListEntity;
import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;
import com.beltator.mgolf.entity.usercenter.FgorGoodsListEntity;
import com.beltator.mgolf.entity.usercenter.OrBallListEntity;
import com.beltator.mgolf.entity.usercenter.OrDetailEntity;
import com.beltator.mgolf.event.AddCommActivity;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的各类订单的详情-订单状态为待付款，已取消，处理中的显示界面
 * */
public class OrderBallDetailActivity extends SwipeBackActivity{
	
	/**
	 * Shown by loadDetail just before the background request starts.
	 */
	protected Dialog loadingDialog;
	
	private TextView tipView;
	
	/**
	 * A TextView used as the action button; initFromIntent sets its label or hides it according to
	 * the order status.
	 */
	private TextView optionButton;
	
//	球场基本信息
	private TextView nameView;
	private TextView snView;
	
//	订单信息
	private TextView statusView;
	private TextView paidAmountView;
	private TextView orderAmountView;
	private TextView payTypeView;

//	球场折扣信息
	private TextView ballNameView;
	private TextView tagView;
	
	private TextView timeView;
	private TextView peopleView;
	
	/**
	 * 1 立即支付  2 评价
	 * */
	private int actionType;
	/**
	 * 订单类型
	 * */
	private String orderType;
	/**
	 * 订单号
	 * */
	private String orderSn;
	/**
	 * Only the entity that matches orderType is read from the Intent; the others stay null, and
	 * showDetail reads only the matching one.
	 */
	private FgOrPackageListEntity packageEntity;
	private FgOrPackBallListEntity practiceEntity;
	private FgOrEventListEntity eventEntity;
	private FgorGoodsListEntity goodsEntity;
	
	/**
	 * 1 练习场  2 球包套餐  3 优惠购  4 活动
	 * */
	private int typeFlag;
	
	/**
	 * 1 时用订单详情中的名称
	 * */
	private int detailMode = 0;
	
	private OrBallListEntity ballEntity;
	
	/**
	 * Null until the fetched order is stored; toOrEdit returns early while it is null.
	 */
	protected OrDetailEntity detail;
	
	/**
	 * Builds the orDetail request for orderSn, so it must run after initFromIntent has set that
	 * field.
	 */
	private void loadDetail() {
		OrderDetailHandler listener = new OrderDetailHandler(this);
		loadingDialog.show();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "OrderList"));
		params.add(new BasicNameValuePair("a", "orDetail"));
		params.add(new BasicNameValuePair("ordersn", orderSn));
		params.add(new BasicNameValuePair("terminal", "1"));
		
		// The request runs off the UI thread; OrderDetailHandler is the listener handed to the
		// thread for the result.
		new OrderDetailThread(this, params, listener).start();
	}
	
	/**
	 * 根据 Intent 中的订单类型初始化界面
	 * */
	@SuppressWarnings("unchecked")
	private void initFromIntent() {
		
		Intent intent = getIntent();
		orderType = intent.getStringExtra("type");
		// A missing "type" extra leaves orderType null, and this equals call would then throw a
		// NullPointerException.
		if (orderType.equals("ball")) {
			
			detailMode = 1;
			
			ballEntity = (OrBallListEntity) intent.getSerializableExtra("orBallListEntity");
			// The order number always comes from the entity in the Intent, never from a separate
			// extra.
			orderSn = ballEntity.getSn();
			
			String ballStatus = ballEntity.getStatus();
            // Only status "1" makes the button a pay action with actionType 1; every other status
            // here hides the button and leaves actionType at 0, so toOrEdit does nothing.
            if("1".equals(ballStatus)) {
				optionButton.setText("立即支付");
				tipView.setText("请在1小时内完成付款，逾期订单将自动关闭");
				actionType = 1;
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单超时未付，已经被取消");
			} else if("3".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("8".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else if("10".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已完成");
			} else {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单正在处理中");
			}

		} else if (orderType.equals("ballpackage")) {
			
			typeFlag = 2;
			detailMode = 1;
			
			packageEntity = (FgOrPackageListEntity) intent.getSerializableExtra("packageListEntity");
			orderSn = packageEntity.getSn();
			
			String ballStatus = packageEntity.getStatus();
            if("1".equals(ballStatus)) {
				optionButton.setText("立即支付");
				tipView.setText("请在1小时内完成付款，逾期订单将自动关闭");
				actionType = 1;
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单超时未付，已经被取消");
			} else if("3".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("8".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else if("10".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单正在处理中");
			}
		} else if (orderType.equals("practice")) {

			typeFlag = 1;
			detailMode = 0;
			
			practiceEntity = (FgOrPackBallListEntity) intent.getSerializableExtra("fgOrPackBallListEntity");
			orderSn = practiceEntity.getSn();
			
			String name = practiceEntity.getRgname();
			// Long names are cut to 10 characters plus "..": a 12-character name keeps its first
			// 10 characters, then "..".
			if(name.length()>10){
				name = name.substring(0, 10) + "..";
			}
			nameView.setText(name);
			
			String ballStatus = practiceEntity.getStatus();
            if("1".equals(ballStatus)) {
				optionButton.setText("立即支付");
				tipView.setText("请在1小时内完成付款，逾期订单将自动关闭");
				actionType = 1;
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单超时未付，已经被取消");
			} else if("3".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("8".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else if("10".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单正在处理中");
			}
		} else if (orderType.equals("event")) {

			typeFlag = 4;
			detailMode = 1;
			
			eventEntity = (FgOrEventListEntity) intent.getSerializableExtra("fgOrEventListEntity");
			orderSn = eventEntity.getSn();
			
			String ballStatus = eventEntity.getStatus();
			String name = eventEntity.getTitle();
			if(name.length()>10){
				name = name.substring(0, 10) + "..";
			}
			nameView.setText(name);
			
            if("1".equals(ballStatus)) {
				optionButton.setText("立即支付");
				tipView.setText("请在1小时内完成付款，逾期订单将自动关闭");
				actionType = 1;
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单超时未付，已经被取消");
			} else if("3".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("8".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else if("10".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单正在处理中");
			}
		} else if (orderType.equals("preferbuy")) {
			
			typeFlag = 3;
			detailMode = 1;
			
			goodsEntity = (FgorGoodsListEntity) intent.getSerializableExtra("fgorGoodsListEntity");
			orderSn = goodsEntity.getSn();
			
			String ballStatus = goodsEntity.getStatus();
            if("1".equals(ballStatus)) {
				optionButton.setText("立即支付");
				tipView.setText("请在1小时内完成付款，逾期订单将自动关闭");
				actionType = 1;
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单超时未付，已经被取消");
			} else if("3".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("7".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已支付成功");
			} else if("8".equals(ballStatus)) {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单已撤消");
			} else if("10".equals(ballStatus)) {
				// Unlike the other types, "preferbuy" status "10" keeps the button visible as a
				// review action (actionType 2) and leaves the tip text unchanged.
				optionButton.setText("评价");
				actionType = 2;
			} else {
				optionButton.setVisibility(View.GONE);
				tipView.setText("您的订单正在处理中");
			}
		}
	}

	/**
	 * Must run before initFromIntent, which writes to these views.
	 */
	private void initViews() {
		
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);

		nameView = (TextView) findViewById(R.id.name);
		snView = (TextView) findViewById(R.id.sn);
		statusView = (TextView) findViewById(R.id.status);
		paidAmountView = (TextView) findViewById(R.id.pamount);
		orderAmountView = (TextView) findViewById(R.id.oamount);
		payTypeView = (TextView) findViewById(R.id.paytype);
		ballNameView = (TextView) findViewById(R.id.ballname);
		tagView = (TextView) findViewById(R.id.balltag);

		timeView = (TextView) findViewById(R.id.attime);
		peopleView = (TextView) findViewById(R.id.npeople);
		optionButton = (TextView) findViewById(R.id.bt_option);
		tipView = (TextView) findViewById(R.id.tv_tip);
		
	}

	public void btBack(View v) {
		finish();
	}
	
	/**
	 * Relies on detail being non-null and on orderType and its matching entity having been set by
	 * initFromIntent.
	 */
	protected void showDetail() {

		if (detailMode == 1) {
			String name = detail.getName();
			nameView.setText(name);
		}

		String cancelMsg = detail.getCancelmsg();
		if (!StringUtils.isEmpty(cancelMsg)) {
			// Turns the one-hour deadline into the server's value: cancelMsg "30" turns
			// "请在1小时内完成付款…" into "请在30分内完成付款…".
			String replacedTip = tipView.getText().toString().replace("1小时", cancelMsg + "分");
			tipView.setText(replacedTip);
		}
		
		snView.setText("订单号：" + detail.getSn());
		
		String status = detail.getStatus();
		String payType = "";
	    /*
	      '0,1,2,3'在线支付;
	      '4'余额支付;
	      '5'代金券支付
	      * */
		String type = detail.getPayment();
		// Payment codes 0 to 3 map to online, 4 to balance, 5 to voucher; any other code leaves
		// payType empty.
		if("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type)) {
			payType = "在线支付";
		} else if("4".equals(type)) {
			payType = "余额支付";
		} else if("5".equals(type)) {
			payType = "代金券支付";
		}
		
		String orderStatus;
		/**
		 * 1 等待付款，3 已支付，7 已取消，8 已撤消，10 已支付
		 * */
		if (status.equals("1")) {
			
			// Only the awaiting-payment status shows pamount as the paid amount; every other
			// status shows oamount.
			orderStatus = "等待付款";
			paidAmountView.setText("￥" + detail.getPamount());
			tipView.setText("您的订单等待付款");
			
		} else if (status.equals("3")) {
			orderStatus = "已支付";
			paidAmountView.setText("￥" + detail.getOamount());
			tipView.setText("您的订单已支付");
			
		} else if (status.equals("7")) {
			orderStatus = "已取消";
			paidAmountView.setText("￥" + detail.getOamount());
			payTypeView.setText("未能支付");
			String cancelMsg2 = detail.getCancelmsg();
			// For a cancelled order the tip becomes the server's cancel message itself.
			tipView.setText(cancelMsg2);
			
		} else if (status.equals("8")) {
			orderStatus = "已撤消";
			paidAmountView.setText("￥" + detail.getOamount());
			tipView.setText("您的订单已撤消");
		} else if (status.equals("10")) {
			orderStatus = "已支付";
			paidAmountView.setText("￥" + detail.getOamount());
			tipView.setText("您的订单已支付");
		} else {
			paidAmountView.setText("￥" + detail.getOamount());
			// With payment "4" and oamount 50 this reads "等待余额支付：￥50"; an unknown payment code
			// gives "等待：￥50".
			payTypeView.setText("等待" + payType + "：￥" + detail.getOamount());
			tipView.setText("您的订单正在处理中");
			orderStatus = "处理中";
		}
		statusView.setText("订单状态：" + orderStatus);
		orderAmountView.setText("￥" + detail.getOamount());

		// The type-specific rows are filled from the Intent entity, not from the fetched detail.
		if (orderType.equals("ball")) {
			ballNameView.setText(ballEntity.getBallname());
			tagView.setText(ballEntity.getService());
			
			timeView.setText("开球时间：" + ballEntity.getAtime());
			peopleView.setText("打球人数：" + ballEntity.getNpeople() + "人");
		} else if(orderType.equals("ballpackage")){
			ballNameView.setText(packageEntity.getBallname());
			tagView.setText("套餐类型：" + packageEntity.getProduct_type());
			timeView.setText("时间：" + packageEntity.getAtime());
			peopleView.setText("打球人数：" + packageEntity.getConsumer_num() + "人");
		} else if (orderType.equals("event")) {
			String name = eventEntity.getTitle();
			nameView.setText(name);
			tagView.setText(eventEntity.getTitle());
			timeView.setText("时间：" + eventEntity.getAtime());
			peopleView.setText("打球人数：" + eventEntity.getNpeople() + "人");
		} else if (orderType.equals("preferbuy")) {
			ballNameView.setText(goodsEntity.getName());
			String attr = "";
			String num_consumer = "";
			// With attr "红 L" and quantity "2" the tag reads "颜色尺码：红 L" plus four tabs, then
			// "数量：2"; with no quantity it shows the attribute part alone.
			if(goodsEntity.getAttr_str()!=null && !goodsEntity.getAttr_str().equals("")){
				attr = "颜色尺码：" + goodsEntity.getAttr_str() + "\t\t\t\t";
			}
			if(goodsEntity.getNum_consumer()!=null && !goodsEntity.getNum_consumer().equals("")){
				num_consumer = attr + "数量：" + goodsEntity.getNum_consumer();
			} else {
				num_consumer = attr;
			}
			tagView.setText(num_consumer);
			String address = goodsEntity.getAddress();
			// Addresses of 38 characters or more are cut to 38 and get "..." appended, so a
			// 40-character address shows its first 38 characters plus "...".
			if(address.length()>=38){
				address= address.substring(0, 38) + "...";
			}
			timeView.setText("地址：" + address);
			peopleView.setText("联系电话：" + goodsEntity.getMobile());
		} else if (orderType.equals("practice")) {
			ballNameView.setText(practiceEntity.getRgname());
			nameView.setVisibility(View.GONE);
			tagView.setVisibility(View.GONE);
			// This text stays only when the practice type is not "0", "1" or "2"; those three
			// overwrite it with membership years, ball count or time.
			timeView.setText("说明：" + practiceEntity.getBall_count());
			String ptype = practiceEntity.getType();
			if(ptype.equals("0")){
				timeView.setText("会员：" + practiceEntity.getDate_count() + "年");
				peopleView.setText("打球人数：" + practiceEntity.getConsumer_num() + "人");
			}else if(ptype.equals("1")){
				timeView.setText("计球：" + practiceEntity.getBall_count() + "颗粒");
				peopleView.setText("打球人数：" + practiceEntity.getConsumer_num() + "人");
			}else if(ptype.equals("2")){
				timeView.setText("计时：" + practiceEntity.getTime_count());
				peopleView.setText("打球人数：" + practiceEntity.getConsumer_num() + "人");
			}
		}
	}

	/**
	 * The order matters: views are bound, then the Intent sets orderSn and the button, then the
	 * detail request uses orderSn.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_my_order_detail);

		initViews();
		initFromIntent();
		
		loadDetail();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press of the back key closes the screen; held-key repeats do not.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Closes this screen whenever it resumes while the application reports that it is exiting.
		if (((MgApplication)getApplication()).isExiting()) {
			finish();
			return;
		}
	}
	
	/**
	 * Offers the phone numbers from the resource array; the chosen item is handled by
	 * PhoneCallDialogListener2.
	 */
	public void tel(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		builder.setItems(R.array.phone_nums, new PhoneCallDialogListener2(this));
		builder.create();
		builder.show();
	}
	public void toOrEdit(View v) {
		// The connectivity check comes first, so an offline user gets a toast even if detail has
		// not loaded.
		if(!NetworkUtil.areNetworksConnected(this)){
			ToastUtil.show(this, "网络不给力，请检查！");
			return;
		}
		if (this.detail == null) {
			return;
		}
		
		switch (this.actionType) {
		case 1://跳转到支付
			// "ball" orders go to OrBallUpdateActivity with pamount as the money; all other types
			// go to OrPayActivity with oamount.
			if(orderType.equals("ball")){
				Intent intent = new Intent();
				intent.setClass(this, OrBallUpdateActivity.class);
				intent.putExtra("money", detail.getPamount());
				intent.putExtra("sn", detail.getSn());
				intent.putExtra("type", orderType);
				intent.putExtra("flag", typeFlag);
				intent.putExtra("dname", detail.getName());
				startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setClass(this, OrPayActivity.class);
				intent.putExtra("money", detail.getOamount());
				intent.putExtra("sn", detail.getSn());
				intent.putExtra("type", orderType);
				intent.putExtra("flag", typeFlag);
				intent.putExtra("dname", detail.getName());
				startActivity(intent);
			}
			break;
		case 2://跳转到评价
			// Concatenating with an empty string turns the product id into text, so 15 is sent as
			// "15".
			String proid = detail.getProid()+"";
			Intent intent = new Intent(this,AddCommActivity.class);
			intent.putExtra("proid", proid);
			intent.putExtra("type", "deal");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
