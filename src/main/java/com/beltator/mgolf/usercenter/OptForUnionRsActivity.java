/*
 * Shows the outcome of a payment or recharge and reports it to the server. onCreate shows a
 * loading dialog, reads the order number, texts and routing from intent extras, and then
 * showResult branches on the title text. A successful payment calls requestRecharge or requestPay,
 * depending on whether the launch came from RechargeActivity. Other outcomes show a failure icon,
 * and orders that are not recharges also trigger a refund request. The requests are FinalHttp
 * posts whose callbacks cancel the loading dialog, and a successful pay response may open a
 * red-packet dialog. The @ViewInject fields are bound through FinalActivity when the layout is
 * set.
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
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptForUnionRsActivity extends FinalActivity {

	String orderSn;
	Dialog loadingDialog;
	/**
	 * Order list flag forwarded to OrMainListActivity by toMyOrder; it is 0 when the extra is
	 * absent.
	 */
	private int flag;
	@ViewInject(id = R.id.tv_title)
	TextView titleView;
	@ViewInject(id = R.id.tv_tip)
	TextView tipView;
	@ViewInject(id = R.id.imageView1)
	ImageView statusImage;
	@ViewInject(id = R.id.tv_message)
	TextView messageView;
	/**
	 * When it equals UserCenterActivity's simple name, the OK button is relabelled and toMyOrder
	 * returns to the user center.
	 */
	private String toType;
	private String title;
	private String tip;
	private String message;
	private Button okButton;
	private String from;
	private String payment;

	private void readIntent() {
		Intent intent = getIntent();
		orderSn = intent.getStringExtra("sn");
		toType = intent.getStringExtra("totype");
		title = intent.getStringExtra("title");
		tip = intent.getStringExtra("tip");
		message = intent.getStringExtra("message");
		payment = intent.getStringExtra("payment");
		from = intent.getStringExtra("from");
		flag = intent.getIntExtra("flag", 0);
		if (UserCenterActivity.class.getSimpleName().equals(toType)) {
			// Uses okButton, so initDialog must already have looked it up, as onCreate ensures.
			okButton.setText("返回个人中心");
		}
	}

	private void showResult() {
		titleView.setText(title);
		// An empty tip falls back to showing the title.
		if (StringUtils.isEmpty(tip)) {
			tipView.setText(title);
		} else {
			tipView.setText(tip);
		}
		messageView.setText(message);
		// The title text picks the branch. For example, title 支付成功 with from set to
		// RechargeActivity's simple name calls requestRecharge, and the dialog stays up until that
		// request's callback cancels it.
		if ("支付成功".equals(title)) {
			if (RechargeActivity.class.getSimpleName().equals(from)) {
				requestRecharge();
			} else {
				requestPay();
			}
			statusImage.setImageResource(R.drawable.select_icon);
		} else if ("支付已取消".equals(title)) {
			// A cancelled recharge only shows the failure state, while a cancelled order also asks
			// the server to return the money.
			if (RechargeActivity.class.getSimpleName().equals(from)) {
				statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				messageView.append("您可以到个人中心重新充值！");
				ToastUtil.show(this, title);
				if (loadingDialog.isShowing()) {
					loadingDialog.cancel();
				}
			} else {
				requestRefund();
				statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				messageView.append("您可以到个人中心我的订单中重新支付！");
				ToastUtil.show(this, title);
				if (loadingDialog.isShowing()) {
					loadingDialog.cancel();
				}
			}
		} else {
			// Any other title counts as failure. Non-recharge orders query the order status and
			// then request a refund, without an extra message or toast.
			if (RechargeActivity.class.getSimpleName().equals(from)) {

				statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				messageView.append("您可以到个人中心重新充值！");
				ToastUtil.show(this, title);
				if (loadingDialog.isShowing()) {
					loadingDialog.cancel();
				}

			} else {
				requestOrderStatus();
				requestRefund();
				statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				if (loadingDialog.isShowing()) {
					loadingDialog.cancel();
				}
			}

		}

	}

	/**
	 * Posts a Gold/recharge request with the order id, payment and user id. A status of 1 goes to
	 * the main screen, and anything else shows a toast.
	 */
	private void requestRecharge() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Gold");
		params.put("a", "recharge");
		params.put("orderid", orderSn);
		params.put("payment", payment);
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();
		params.put("uid", userId);
		params.put("terminal", "1");
		fh.post("http://www.api-host.example/m.php", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ToastUtil.show(OptForUnionRsActivity.this, "充值结果返回失败，请稍后查看你的余额！");
				loadingDialog.cancel();
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				// Shows the loading dialog again with its layout while the upload progresses.
				loadingDialog.show();
				loadingDialog.setContentView(R.layout.dialog);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				try {
					JSONObject jsonObject = new JSONObject((String) t);
					int status = jsonObject.getInt("status");
					// The dialog is cancelled after status has been read and before the status
					// check.
					loadingDialog.cancel();
					if (status == 1) {
						goToMain();
					} else {
						ToastUtil.show(OptForUnionRsActivity.this, "充值结果返回失败，请稍后查看你的余额！");
					}

				} catch (Exception e) {
					ToastUtil.show(OptForUnionRsActivity.this, "充值结果返回失败，请稍后查看你的余额！");
				}

			}

		});
	}

	/**
	 * Shows the loading dialog right away so it covers the result requests, and looks up okButton
	 * for readIntent.
	 */
	private void initDialog() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		okButton = (Button) findViewById(R.id.btok);
	}

	/**
	 * Asks the server to return the money for orderSn. The response body is not examined.
	 */
	public void requestRefund() {

		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "OrderBall");
		params.put("a", "orBallReturnMoney");
		params.put("orderid", orderSn);
		params.put("terminal", "1");
		fh.post("http://www.api-host.example/m.php", params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {

				super.onSuccess(t);
			}

		});
	}

	/**
	 * Looks only at the first entry of "data". isNull(0) is also true for an empty array, so
	 * nothing opens then. Only type "0" opens OptRedPackDialog, with the entry's id and price. A
	 * missing "data" key throws JSONException back to the caller.
	 */
	public void showRedPack(JSONObject response) throws JSONException {
		JSONArray jsonArray = response.getJSONArray("data");
		if (!jsonArray.isNull(0)) {
			JSONObject object = jsonArray.getJSONObject(0);
			String price = object.getString("price");
			String type = object.getString("type");
			int id = object.getInt("id");
			if (type.equals("0")) {
				Intent intent = new Intent(this, OptRedPackDialog.class);
				intent.putExtra("packsid", id);
				intent.putExtra("packprice", price);
				startActivity(intent);
			}
		}
	}

	public void goToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainNowActivity.class);
		// CLEAR_TOP removes any activities above an existing MainNowActivity in the task before
		// this one finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Posts an OrderPayment/pay request for the order. The dialog is cancelled before parsing, and
	 * a status of 1 passes the whole response to showRedPack.
	 */
	public void requestPay() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "OrderPayment");
		params.put("a", "pay");
		params.put("orderid", orderSn);
		params.put("payment", payment);
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();
		params.put("uid", userId);
		params.put("terminal", "1");
		fh.post("http://www.api-host.example/m.php", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ToastUtil.show(OptForUnionRsActivity.this, "支付结果返回失败，请稍后查看你的订单！");
				loadingDialog.cancel();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					loadingDialog.cancel();
					JSONObject jsonObject = new JSONObject((String) t);
					int status = jsonObject.getInt("status");
					if (status == 1) {
						showRedPack(jsonObject);
					} else {
						ToastUtil.show(OptForUnionRsActivity.this, "支付结果返回失败，请稍后查看你的订单！");
					}
				} catch (Exception e) {
					// Also reached when showRedPack throws, for example when the response has no
					// "data" array.
					ToastUtil.show(OptForUnionRsActivity.this, "支付结果返回失败，请稍后查看你的订单！");
				}

			}
		});
	}

	public void requestOrderStatus() {

		// Uses the address kept in AppConfig.orderStatusUrl. The response is not examined.
		String url = AppConfig.orderStatusUrl;
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderSn);
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();
		params.put("uid", userId);
		params.put("terminal", "1");

		fh.post(url, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

			}

		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_opt_ball_result);
		// initDialog must run before readIntent, and both must run before showResult uses the
		// views and dialog.
		initDialog();
		readIntent();
		showResult();

	}

	public void toMainActivity(View view) {
		goToMain();
	}

	public void toMyOrder(View view) {
		Intent intent = new Intent();
		// The user center target takes no extras. Otherwise flag and the main-screen name are
		// passed to the order list.
		if (UserCenterActivity.class.getSimpleName().equals(toType)) {
			intent.setClass(this, UserCenterActivity.class);
		} else {
			intent.putExtra("flag", flag);
			intent.putExtra("tomain", MainNowActivity.class.getSimpleName());
			intent.setClass(this, OrMainListActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) goToMain();
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		boolean exiting = application.isExiting();
		// Finishes at once when the application is marked as exiting.
		if (exiting) finish();
	}

}
