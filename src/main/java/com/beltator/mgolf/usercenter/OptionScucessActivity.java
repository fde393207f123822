/*
 * Payment-result screen. onCreate shows a loading dialog, reads the result extras and renders
 * title, tip, message and a status icon, choosing the path by the target screen ("totype"), the
 * title and the source screen ("from"). A success title posts a recharge or order-payment call to
 * the app service, and some failure titles post a refund call. Each call hands this activity to a
 * callback object, and showRedPack can open a red-packet dialog from a JSON reply. The back key
 * and the two button handlers leave for the main screen, the user center or the order list.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.myview.OptRedPackDialog;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果页面
 *
 */
public class OptionScucessActivity<ICallBack> extends FinalActivity {
	@ViewInject(id=R.id.tv_title)
	TextView titleView;
	@ViewInject(id=R.id.tv_tip)
	TextView tipView;
	@ViewInject(id=R.id.imageView1)
	ImageView statusImage;
	@ViewInject(id=R.id.tv_message)
	TextView messageView;
	/**
	 * The remaining fields hold the launching intent's extras; sn is sent as "orderid" in all
	 * three requests, and payment is passed to the recharge and payment calls.
	 */
	private String title;
	private String message;
	private String toType;
	private String tip;
	String sn;
	/**
	 * Loading dialog shown by initDialog; several failure paths in updateViews cancel it, while
	 * the success and refund paths leave it showing.
	 */
	Dialog dialog;
	private String payment;
	private String from;
	private Button okButton;
	private int flag;

	/**
	 * Must run after initDialog, because okButton is only assigned there and is used whenever
	 * totype names the user center.
	 */
	private void loadIntentExtras() {
		Intent intent = getIntent();
		sn = intent.getStringExtra("sn");
		toType = intent.getStringExtra("totype");
		title = intent.getStringExtra("title");
		tip = intent.getStringExtra("tip");
		message = intent.getStringExtra("message");
		payment = intent.getStringExtra("payment");
		from = intent.getStringExtra("from");
		flag = intent.getIntExtra("flag",0);
		// totype is compared with a simple class name, so a caller passing "UserCenterActivity"
		// relabels the button and later routes toMyOrder to the user center.
		if (UserCenterActivity.class.getSimpleName().equals(toType)) {
			okButton.setText("返回个人中心");
		}
	}

	private void updateViews() {
		titleView.setText(title);
		// An empty or missing tip falls back to the title, so the tip view always shows some text.
		if (StringUtils.isEmpty(tip)) {
			tipView.setText(title);
		} else {
			tipView.setText(tip);
		}
		messageView.setText(message);		
		// User-center branch: a success title starts the recharge or payment request and shows the
		// success icon, leaving the dialog open.
		if (UserCenterActivity.class.getSimpleName().equals(toType)) {
			if("支付成功".equals(title)){
				if(RechargeActivity.class.getSimpleName().equals(from)){
					requestRecharge();
				}else{
					requestPayment();
				}
				statusImage.setImageResource(R.drawable.select_icon);
			}else{
				// Within this branch, any non-success title coming from RechargeActivity ends the
				// same way, whether it is the cancel title or not. It shows the failure icon,
				// appends the recharge hint, shows a toast, cancels the dialog and returns early.
				if("支付已取消".equals(title)){
					if(RechargeActivity.class.getSimpleName().equals(from)){	
						statusImage.setImageResource(R.drawable.bg_option_fial_icon);
						messageView.append("您可以到个人中心重新充值！");
						ToastUtil.show(this, title);
						if(dialog.isShowing()){
							dialog.cancel();
						}
						return;
					}
				}else if(RechargeActivity.class.getSimpleName().equals(from)){	
					statusImage.setImageResource(R.drawable.bg_option_fial_icon);
					messageView.append("您可以到个人中心重新充值！");
					ToastUtil.show(this, title);
					if(dialog.isShowing()){
						dialog.cancel();
					}
					return;
				}
				// Reached only when the source is not RechargeActivity; the icon follows the tip.
				// For example, title 支付已取消 with tip 提现成功 still shows the success icon.
				if("转账成功".equals(tip) || "提现成功".equals(tip)){
					statusImage.setImageResource(R.drawable.select_icon);
				}else{
					statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				}
				if(dialog.isShowing()){
					dialog.cancel();
				}
			}
		} else {
			// Any other target: the same success handling; the cancel title only changes the hint,
			// which points to recharging or to re-paying from the order list.
			if("支付成功".equals(title)){				
				if(RechargeActivity.class.getSimpleName().equals(from)){
					requestRecharge();
				}else{
					requestPayment();
				}
				statusImage.setImageResource(R.drawable.select_icon);
			}else if("支付已取消".equals(title)){
				if(RechargeActivity.class.getSimpleName().equals(from)){	
					statusImage.setImageResource(R.drawable.bg_option_fial_icon);
					messageView.append("您可以到个人中心重新充值！");
					ToastUtil.show(this, title);
					if(dialog.isShowing()){
						dialog.cancel();
					}
				}else{
					statusImage.setImageResource(R.drawable.bg_option_fial_icon);
					messageView.append("您可以到个人中心我的订单中重新支付！");
					ToastUtil.show(this, title);
					if(dialog.isShowing()){
						dialog.cancel();
					}
				}
			}else{
				// Any other title: a recharge source gets the hint, toast and dialog cancel.
				// Otherwise a refund is posted and only the failure icon is set; the dialog is not
				// cancelled here.
				if(RechargeActivity.class.getSimpleName().equals(from)){	
					statusImage.setImageResource(R.drawable.bg_option_fial_icon);
					messageView.append("您可以到个人中心重新充值！");
					ToastUtil.show(this, title);
					if(dialog.isShowing()){
						dialog.cancel();
					}
				}else{
					requestRefund();
					statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				}			
			}
		}
	}

	// 充值
	private void requestRecharge() {
		// Posts module "Gold", action "recharge", with the order id, payment, the user id from
		// UserApi and terminal "1". The reply goes to OptionSuccessCallback, which is given this
		// activity.
		FinalHttp h = new FinalHttp();
		AjaxParams p = new AjaxParams();
		p.put("m", "Gold");
		p.put("a", "recharge");
		p.put("orderid", sn);
		p.put("payment", payment);
		p.put("uid", new UserApi(this).getUserId());
		p.put("terminal", "1");
		h.post("http://www.app-service.example/m.php", p, new OptionSuccessCallback(OptionScucessActivity.this));
	}
	
	/**
	 * Needs setContentView to have run first, since okButton is looked up in the activity's own
	 * layout with findViewById.
	 */
	private void initDialog(){	
		dialog = new Dialog(this,R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		dialog.show();	
		okButton = (Button) findViewById(R.id.btok);	
	}

	// To main
	public void returnToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainNowActivity.class);
		// CLEAR_TOP removes any activities stacked above an existing MainNowActivity in the task,
		// and finish closes this screen as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads only the first element of the reply's "data" array. A missing "data", "price", "type"
	 * or "id" key throws JSONException to the caller.
	 */
	public void showRedPack(JSONObject o) throws JSONException{
		JSONArray array = null;
		array = o.getJSONArray("data");
		
		// isNull(0) is true for an empty array or a null first element, so nothing is shown.
		if(!array.isNull(0)){
			JSONObject json = array.getJSONObject(0);
			
			String price = json.getString("price");
			String type = json.getString("type");
			int id = json.getInt("id");
			// Only type "0" opens OptRedPackDialog with the id and price as extras; other types
			// are ignored.
			if ("0".equals(type)) {// 红包
				Intent intent = new Intent(this,OptRedPackDialog.class);
				intent.putExtra("packsid", id);
				intent.putExtra("packprice",price);
				startActivity(intent);
			}
		}
	}	
	
	// 支付
	public void requestPayment() {
		// Same parameters as the recharge call, but with module "OrderPayment" and action "pay";
		// the reply goes to OptionSuccessStatusCallback.
		FinalHttp h = new FinalHttp();
		AjaxParams p = new AjaxParams();
		p.put("m", "OrderPayment");
		p.put("a", "pay");
		p.put("orderid", sn);
		p.put("payment", payment);
		p.put("uid", new UserApi(this).getUserId());
		p.put("terminal", "1");
		h.post("http://www.app-service.example/m.php", p, new OptionSuccessStatusCallback(OptionScucessActivity.this));
	}
	
	//退款
	public void requestRefund(){
		// The refund sends only the order id and terminal, with no payment or user id.
		FinalHttp h = new FinalHttp();
		AjaxParams p = new AjaxParams();
		p.put("m", "OrderBall");
		p.put("a", "orBallReturnMoney");
		p.put("orderid", sn);
		p.put("terminal", "1");
		h.post("http://www.app-service.example/m.php", p, new OptionSuccessFailCallback(OptionScucessActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_opt_ball_result);
		// Order matters: the dialog and okButton must exist before the extras are read and the
		// views updated.
		initDialog();	
		loadIntentExtras();
		updateViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press acts, not auto-repeats. Returning false for every key leaves the
		// event unhandled, so default handling still runs.
		if (event.getRepeatCount() == 0) {// 防止重复
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				returnToMain();
				break;
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication mg = (MgApplication) getApplication();
		// When the application reports it is exiting, this screen closes itself on every resume.
		if(mg.isExiting()){
			finish();
		}
	}

	public void toMainActivity(View v) {
		returnToMain();
	}

	/**
	 * A user-center target goes back to UserCenterActivity; any other target opens
	 * OrMainListActivity with "flag" and a "tomain" marker.
	 */
	public void toMyOrder(View v) {
		Intent intent = new Intent();
		if (UserCenterActivity.class.getSimpleName().equals(toType)) {
			intent.setClass(this, UserCenterActivity.class);
		} else {
			intent.putExtra("flag", flag);
			intent.putExtra("tomain", MainNowActivity.class.getSimpleName());
			intent.setClass(this, OrMainListActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
