/*
 * Collects a group-package order: package type, arrival date, player names, phone, count and
 * remarks. The package detail comes in through the intent. Each choice is made in a child screen
 * opened with startActivityForResult, and onActivityResult routes each answer by its result code
 * (1 date, 4 names, 5 price, 6 remarks). The plus and minus buttons and the chosen price together
 * keep the total up to date. doNext checks the fields in order and passes everything on to
 * GPToOrderSureActivity.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.calender.CalendarView;
import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.entity.ball.PackListEntity;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 
 *功能描述：团购订单的提交
 */

public class GPToOrderActivity extends SwipeBackActivity {

	/**
	 * selectedDate is the raw date sent onward as "atime", while selectedShowDate is only shown;
	 * remarks keeps the full text even when the view shows a shortened one.
	 */
	private String remarks, selectedShowDate, selectedDate, supplierName;
	private PackDetailEntity packDetail;
	private PackListEntity packListEntity;
	private String ballId;
	/**
	 * Holds the text after "￥" in the chosen price string; it is null until a price is chosen, and
	 * add and subtraction skip the total while it is null.
	 */
	String unitPrice;
	TextView priceTypeView, numView, totalPriceView;
	ImageView deleteButton;
	private TextView remarksView;
	private TextView personView;
	private TextView dateView;
	EditText  phoneEdit;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_gp_to_order);

		// Must run before fillViews, because fillViews reads packDetail's title.
		readIntent();

		findViews();
		setListeners();
		fillViews();
	}
	
	private void fillViews() {
		String title = packDetail.getTitle();
		
		// Titles over 14 characters are cut to 14 and given "..", e.g. 20 characters become 14
		// plus "..".
		if ( title.length() > 14 ) {
			title = title.substring(0, 14) + "..";
		}

		titleView.setText(title);
	
		UserApi userApi = new UserApi(this);
		String phone = userApi.getPhone();
		phoneEdit.setText(phone);
		
		String person = userApi.getPlayBallNames();
		personView.setText(person);
		personView.setText(person);
		// The count is the number of comma-separated names, e.g. "A,B,C" sets numView to 3.
		if (!StringUtils.isEmpty(person)) {
			String[] a = person.split(",");
			int num = a.length;
			numView.setText(num + "");
		}
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.tv_title);

		priceTypeView = (TextView) findViewById(R.id.tv_price_type);
		dateView = (TextView) findViewById(R.id.tv_date);
		numView = (TextView) findViewById(R.id.tv_num);
		phoneEdit = (EditText) findViewById(R.id.ed_phone);
		remarksView = (TextView) findViewById(R.id.tv_remarkes);
		personView = (TextView) findViewById(R.id.tv_person);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		deleteButton = (ImageView) findViewById(R.id.ivdel);
	}
	
	private void setListeners() {
		deleteButton.setOnClickListener(new ToOrderClearClickListener(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		// Changes to numView, whether from the buttons or from the names list, reach
		// OrderPriceTextWatcher.
		numView.addTextChangedListener(new OrderPriceTextWatcher(this));
	}

	private void readIntent() {
		Intent intent = getIntent();

		packDetail = (PackDetailEntity) intent.getSerializableExtra("packdetail");
		packListEntity = (PackListEntity) intent.getSerializableExtra("packListEntity");
		ballId = intent.getStringExtra("ballid");
		supplierName = packDetail.getSupname();
	}

	/**
	 * 功能描述：增加购买的数目
	 */
	public void add(View v) {
		
		// numView must hold an integer string; the count goes up by one with no upper limit.
		int num = Integer.parseInt(numView.getText().toString()) + 1;
		numView.setText(num + "");
		if(unitPrice!=null){
			// Integer arithmetic, e.g. unit "300" and count 2 give "￥600", while the case-5 path
			// below uses double and shows "￥600.0".
			String totalPrice = (num * Integer.parseInt(unitPrice))+"";
			totalPriceView.setText("￥" + totalPrice);	
		}
	}

	/**
	 * 返回上一个界面
	 */
	public void btBack(View v) {
		finish();
	}

	/**
	 * 进入下一个界面：GPToOrderSureActivity
	 */
	public void doNext(View v) {
		
		
		// Checks run in this order and stop at the first failure, so only one toast is shown. The
		// phone must be exactly 11 characters and the shown remarks at most 150.
		if ( StringUtils.isEmpty(priceTypeView.getText().toString()) ) {
			ToastUtil.show(this, "请选择套餐类型");
			return;
		} else if ( StringUtils.isEmpty(dateView.getText().toString()) ) {
			ToastUtil.show(this, "请选择到达时间");
			return;
		}   else if ( StringUtils.isEmpty(personView.getText().toString()) ) {
			ToastUtil.show(this, "请选择姓名");
			return;
		} else if ( phoneEdit.getText().toString().length() != 11 ) {

			ToastUtil.show(this, "请输入正确的手机号码");
			return;
		}else if ( remarksView.getText().toString().length() > 150 ) {

			ToastUtil.show(this, "备注信息必需在150字之内");
			return;
		}
		
		Intent sureIntent = new Intent(GPToOrderActivity.this, GPToOrderSureActivity.class);

		sureIntent.putExtra("title", titleView.getText().toString());
		sureIntent.putExtra("num", numView.getText().toString());
		// Sends the raw date from the calendar result, not the text shown in dateView.
		sureIntent.putExtra("atime", selectedDate);
		sureIntent.putExtra("supname", supplierName);
		sureIntent.putExtra("person", personView.getText().toString());
		sureIntent.putExtra("phone", phoneEdit.getText().toString());
		sureIntent.putExtra("totalprice", totalPriceView.getText().toString());
		// Missing remarks are sent as an empty string rather than null.
		sureIntent.putExtra("remarkes", remarks == null ? "" : remarks);
		sureIntent.putExtra("pricetype", priceTypeView.getText().toString());
		sureIntent.putExtra("packListEntity", packListEntity);
		sureIntent.putExtra("packdetail", packDetail);
		sureIntent.putExtra("ballid", ballId);
		
		startActivity(sureIntent);

	}

	/**
	 * 功能描述：判断intent传回的数据，来给到达时间、人数、姓名、总金额、备注、价格类型赋值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String price;
		if ( data != null ) {
	
			switch ( resultCode ) {
			// These result codes match the request codes used by toSelectDate (1), toSelectFrinds
			// (4), toSelectPrice (5) and toRemarks (6).
			case 1:
				selectedShowDate = data.getStringExtra("showDate");
				selectedDate = data.getStringExtra("date");
				if ( selectedShowDate != null ) {
					dateView.setText(selectedShowDate);
				}
				break;
			case 4:
				// A null list leaves both the names and the count as they were.
				price = data.getStringExtra("frinds");
				if (price != null) {
					personView.setText(price);
					if (!StringUtils.isEmpty(price)) {
						String[] a = price.split(",");
						int num = a.length;
						numView.setText(num + "");
					}
				}
				break;
			case 5:
				price = data.getStringExtra("price");
				if (price != null) {
					priceTypeView.setText(price);
				}
				// Takes the part after "￥", e.g. "A\t￥300" gives "300", which add and subtraction
				// later reuse.
				unitPrice = price.split("￥")[1];
				 // The unit price times the current count, e.g. 300.0 times 2 shows "￥600.0".
				 double totalPro =  Double.parseDouble(unitPrice)  * Integer.parseInt(numView.getText().toString());
				 totalPriceView.setText("￥" + totalPro);
				
				break;
			case 6:
				remarks = data.getStringExtra("remakers");
				price = remarks;
				// The view shows at most 23 characters plus "..", while the full text stays in
				// remarks for the next screen and for reopening the editor.
				if(price.length()>=23){
					price = price.substring(0, 23)+"..";
				}
				if (price != null) {
					remarksView.setText(price);
				}
				break;
			}
		}
	}

	public void subtraction(View v) {
		
		int num = Integer.parseInt(numView.getText().toString());
		// The count never drops below 1; at 1 a press leaves it at 1 and recomputes the total.
		num = num > 1 ? num - 1 : num;
		numView.setText(num + "");
		if(unitPrice!=null){
			String totalPrice = (num * Integer.parseInt(unitPrice))+"";
			totalPriceView.setText("￥" + totalPrice);	
		}
	}

	public void toSelectPrice(View v) {
		// The package's price list goes to the picker under the same "price" key it reads.
		startActivityForResult(new Intent(GPToOrderActivity.this, GPPriceWindowActivity.class)
		.putExtra("price", packDetail.getPrice()), 5);
	}

	public void toSelectDate(View v) {
		startActivityForResult(new Intent(GPToOrderActivity.this, CalendarView.class), 1);
	
	}

	public void toSelectFrinds(View v) {
		Intent i = new Intent(GPToOrderActivity.this, FriendActivity.class);
		i.putExtra("type", "gptoorder");
		startActivityForResult(i, 4);
	}

	public void toRemarks(View v) {
		Intent i = new Intent(GPToOrderActivity.this, GpRemarksActivity.class);
		// Passes the current remarks so the editor opens with them already filled in.
		i.putExtra("contentTempe", remarks);
		startActivityForResult(i, 6);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; returning false leaves the event
		// unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

			
}
