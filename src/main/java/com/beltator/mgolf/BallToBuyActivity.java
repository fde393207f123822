/*
 * Builds a golf course order form from a distribution entity passed in the intent, then submits
 * the order to the server. onCreate reads the intent, binds views, sets labels and attaches
 * listeners before fillData writes the initial values. fillData needs both distriEntity and the
 * views. The person count held in numView is the shared state: the plus and minus buttons and the
 * friend picker result all change it, and updateTotal recomputes the price text from it.
 * submitOrder checks the name and phone, then starts a request thread whose outcome reaches
 * BuyResultHandler.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.FriendActivity;
import com.beltator.mgolf.ball.GpRemarksActivity;
import com.beltator.mgolf.entity.BallDistriEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BallToBuyActivity extends SwipeBackActivity {

	/**
	 * Created in initViews and shown while the order request runs.
	 */
	Dialog loadingDialog;

	/**
	 * 球场ID
	 */
	private String ballId;

	private TextView briefView, titleView;

	/**
	 * 分销实体对象
	 */
	BallDistriEntity distriEntity;

	/**
	 * 人数
	 */
	private TextView numView;
	/**
	 * 日期
	 */
	private TextView dateView;
	/**
	 * 单价
	 */
	private TextView priceView;
	private TextView numLabelView;
	/**
	 * 联系人名标签
	 */
	private TextView playLabelView;
	/**
	 * 联系人
	 */
	private EditText personEdit;
	/**
	 * 联系人手机
	 */
	private EditText contactEdit;
	/**
	 * 价格合计
	 */
	private TextView totalPriceView;
	/* 球场单价 */
	private String price;
	/* 友人 */

	private String friends;
	/* 备注 */
	private String remarks;

	/**
	 * 预定须知及押金提示
	 */
	private TextView eventTipView, depositTipView;

	/**
	 * 备注
	 */
	private TextView remarksView;

	private Button payButton;

	/**
	 * Receives the order result. It is built when the activity object is constructed, so it exists
	 * before onCreate.
	 */
	final Handler handler = new BuyResultHandler(this);

	/**
	 * Fixed texts for the title, the count label and the name label.
	 */
	private void setLabels() {
		titleView.setText("新增球场订单");
		numLabelView.setText("人数：");
		playLabelView.setText("姓名：");
	}

	/**
	 * The entity must arrive under the key balldestrientity, because fillData and updateTotal use
	 * it without a null check.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		ballId = intent.getStringExtra("ballid");
		distriEntity = (BallDistriEntity) intent
				.getSerializableExtra("balldestrientity");
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);

		titleView = (TextView) findViewById(R.id.tvtitle);
		briefView = (TextView) findViewById(R.id.tv_brief);

		numLabelView = (TextView) findViewById(R.id.tv_num_lable);
		playLabelView = (TextView) findViewById(R.id.tv_play_ball_lable);

		numView = (TextView) findViewById(R.id.tv_num);
		dateView = (TextView) findViewById(R.id.tv_date);
		priceView = (TextView) findViewById(R.id.tv_price);
		personEdit = (EditText) findViewById(R.id.tv_person);
		contactEdit = (EditText) findViewById(R.id.tv_contact);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		payButton = (Button) findViewById(R.id.btpay);
		payButton.setText("生成订单");

		eventTipView = (TextView) findViewById(R.id.tv_event_tip);
		depositTipView = (TextView) findViewById(R.id.tv_deposit_tip);
		// Booking notice shown under the form; its text is fixed here rather than read from
		// resources.
		eventTipView
				.setText(
						"预定须知：订单成功提交后，打球客服将火速为您确认球位是否可定，确定球位后会予以短信通知，请注意查收短信！（若提交订单30分钟内未收到球位确认短信，可致电13800000000客服专员查询）");

		remarksView = (TextView) findViewById(R.id.tv_remarkes);
	}

	/**
	 * Fills the course name, date, contact phone, player names and unit price. When player names
	 * are stored, the count becomes the number of comma-separated names, for example "Li,Wang"
	 * gives 2. updateTotal then needs numView to hold an integer, otherwise parseInt throws.
	 */
	private void fillData() {
		briefView.setText(distriEntity.getDname());
		String today = AppConfig.dateTime;
		String balance = new UserApi(this).getPhone();
		// Removes the final three characters of the shared date-time string; a string shorter than
		// three characters would make substring throw.
		today = today.substring(0, today.length() - 3);
		dateView.setText(today);
		contactEdit.setText(balance);
		// Kept as text, and updateTotal parses it back with Integer.parseInt.
		price = distriEntity.getPrice() + "";
		priceView.setText("￥" + price);

		String friend = new UserApi(this).getPlayBallNames();
		personEdit.setText(friend);

		if (!StringUtils.isEmpty(friend)) {
			int count = friend.split(",").length;
			numView.setText(count + "");
		}

		updateTotal();
	}

	private void bindListeners() {
		payButton.setOnClickListener(new BuyClickListener(this));
		
		// The watcher is attached to numView, so it sees every later change to the count,
		// whichever method makes it.
		numView.addTextChangedListener(new PriceTextWatcher(this));
	}

	/**
	 * Adds one person with no upper bound, then recomputes the total.
	 */
	public void add(View view) {
		int persons = Integer.parseInt(numView.getText().toString());
		persons++;
		numView.setText(persons + "");
		updateTotal();
	}

	public void btBack(View view) {
		finish();
	}

	/**
	 * Multiplies the unit price by the count for the on-site total, and the per-person prepayment
	 * by the count for the deposit. It then builds HTML by price type: type 2 shows on-site
	 * payment, plus the deposit and its tip only when the deposit is positive; type 3 shows full
	 * payment; type 4 shows on-site and online amounts and their sum. Any other type leaves the
	 * text empty. For example, price 300, prepayment 50 and 2 persons give 600, 100 and a total of
	 * 700 under type 4.
	 */
	public void updateTotal() {
		int persons = Integer.parseInt(numView.getText().toString());
		int total = Integer.parseInt(price) * persons;
		int depositTatal = Integer.parseInt(distriEntity.getPreprice()
				.toString()) * persons;
		String totalExp = "";
		switch (distriEntity.getPricetype()) {
		case 2:
			// 有预付押金时
			if (depositTatal > 0) {
				totalExp = "<B>球场现付￥" + total + ",预付押金<font color='#FF5301'>￥"
						+ depositTatal + "</font></B>";
				depositTipView.setText("押金仅作为担保，打球后1-2个工作日返还");
				depositTipView.setVisibility(View.VISIBLE);
			} else {
				totalExp = "<B>球场现付￥" + total + "</B>";
				depositTipView.setVisibility(View.GONE);
			}

			break;
		case 3:
			totalExp = "<B>全额支付<font color='#FF5301'>￥" + total + "</font></B>";
			break;
		case 4:
			totalExp = "<B>球场现付￥" + total + ",在线预付<font color='#FF5301'>￥"
					+ depositTatal + "</font></B>" + "<br><B>总价</B>"
					+ "<font color='#FF5301'>￥" + (total + depositTatal)
					+ "</font>";
			break;

		default:
			break;
		}
		totalPriceView.setText(Html.fromHtml(totalExp));

	}

	/**
	 * 提交
	 */
	protected void submitOrder() {
		// Player names must be non-empty and the phone exactly 11 characters; a failed check shows
		// a toast and sends nothing.
		String contact = contactEdit.getText().toString();
		String personNum = numView.getText().toString();
		String playPeople = personEdit.getText().toString();
		String book = remarks == null ? "" : remarks;
		if (StringUtils.isEmpty(playPeople)) {
			ToastUtil.show(this, "请添加打球人姓名");
		} else {
			if (StringUtils.isEmpty(contact) || contact.length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号码");
			} else {

				String uid = new UserApi(this).getUserId();
				String cid = distriEntity.getCid() + "";
				String prodid = distriEntity.getId() + "";
				String today = AppConfig.dateTime;

				// payMent is count times unit price. totalPrice is then reused for count times
				// prepayment, and that deposit goes out as both oamount and pamount.
				int totalPrice = Integer.parseInt(numView.getText().toString())
						* Integer.parseInt(distriEntity.getPrice() + "");

				String payMent = totalPrice + "";
				totalPrice = Integer.parseInt(numView.getText().toString())
						* Integer.parseInt(distriEntity.getPreprice() + "");

				String deposit = totalPrice + "";
				// 向服务器请求获取
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("m", "OrderBall"));
				params.add(new BasicNameValuePair("a", "orBallAdd"));
				params.add(new BasicNameValuePair("cid", cid));
				params.add(new BasicNameValuePair("mobile", contact));
				params.add(new BasicNameValuePair("uid", uid));
				params.add(new BasicNameValuePair("ballid", ballId));
				params.add(new BasicNameValuePair("payment", "0"));
				params.add(new BasicNameValuePair("cusname", playPeople));
				params.add(new BasicNameValuePair("proid", prodid));
				params.add(new BasicNameValuePair("atime", today));
				params.add(new BasicNameValuePair("npeople", personNum));
				params.add(new BasicNameValuePair("oamount", deposit));
				params.add(new BasicNameValuePair("pamount", deposit));
				params.add(new BasicNameValuePair("terminal", "1"));
				params.add(new BasicNameValuePair("book", book));

				// The dialog is shown before the thread starts; the thread is given this activity
				// along with the parameters.
				loadingDialog.show();
				new BallToBuyRequestThread(this, params).start();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on the result code, not the request code. Code 3 carries the chosen friends as
		// a comma-separated list and resets the count to their number, and code 6 carries the
		// remark text.
		switch (resultCode) {
		case 3:
			friends = data.getStringExtra("frinds");
			personEdit.setText(friends);
			if (!StringUtils.isEmpty(friends)) {
				int count = friends.split(",").length;
				numView.setText(count + "");
			}
			break;
		case 6:
			String remark = data.getStringExtra("remakers");
			// The full remark is kept for the order and for reopening the editor. Only the
			// displayed copy is cut to 23 characters followed by two dots.
			remarks = remark;
			if (remark.length() >= 23) {
				remark = remark.substring(0, 23) + "..";
			}
			if (remark != null)
				remarksView.setText(remark);

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ball_tobuy);
		readIntent();
		initViews();
		setLabels();
		bindListeners();
		fillData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// Closes this form when the application reports that it is exiting.
		if (app.isExiting()) {
			finish();
		}
	}

	/**
	 * Lowers the count, but never below 1, then recomputes the total.
	 */
	public void subtraction(View view) {
		int persons = Integer.parseInt(numView.getText().toString());
		persons = persons > 1 ? persons - 1 : persons;
		numView.setText(persons + "");

		updateTotal();
	}

	public void tel(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		// Lists the numbers from the phone_nums array; BallToBuyPhoneListener handles the chosen
		// item.
		builder.setItems(R.array.phone_nums, new BallToBuyPhoneListener(this));
		builder.create();
		builder.show();
	}

	public void toFrindActivity(View view) {
		Intent intent = new Intent(this, FriendActivity.class);
		// Uses request code 4; onActivityResult picks up the friend list when the picker answers
		// with result code 3.
		startActivityForResult(intent, 4);
	}

	public void toRemarkers(View view) {
		Intent intent = new Intent(this, GpRemarksActivity.class);
		// Passes the current remark so the editor starts from it; the reply is read under result
		// code 6.
		intent.putExtra("contentTempe", remarks);
		startActivityForResult(intent, 6);
	}

}
