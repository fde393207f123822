/*
 * Shows a sign-up form for the event passed as the "edetail" extra: name, mobile number, gender
 * and the event price, plus extra fields fetched from the server. onCreate must call initViews
 * before loadEventInfo, which writes into those views, and loadEventInfo before loadEnrollOptions,
 * which needs the event id. loadEnrollOptions shows a loading dialog and posts a request whose
 * result goes to EnrollOptionsCallback. buildEnrollFields then adds one labelled input per entry
 * in enrollEntities, and the OK button runs EnrollSubmitListener.
 */
package com.beltator.mgolf.event;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.entity.event.EventSend2DataEntity;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class EventEnrollingActivity extends SwipeBackActivity {
	Dialog dialog;
	EventDetailEntity eventDetail;
	EditText nameEdit;
	EditText mobileEdit;
	RadioButton manRadio;
	RadioButton womanRadio;
	ArrayList<EditText> editTexts;
	TextView totalPriceView;
	private Button okButton;
	private LinearLayout mainLayout;
	private LinearLayout itemLayout;
	/**
	 * Not set in this class; it must be filled before buildEnrollFields runs.
	 */
	protected ArrayList<EventSend2DataEntity> enrollEntities;

	private void loadEventInfo() {
		eventDetail = (EventDetailEntity) this.getIntent()
				.getSerializableExtra("edetail");
		totalPriceView.setText("￥" + eventDetail.getPrice());
		// The mobile field is prefilled with the phone number from UserApi.
		String phone = new UserApi(this).getPhone();
		mobileEdit.setText(phone);
	}

	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		nameEdit = (EditText) this.findViewById(R.id.ed_name);
		mobileEdit = (EditText) this.findViewById(R.id.ed_mobile);
		manRadio = (RadioButton) this.findViewById(R.id.rdman);
		womanRadio = (RadioButton) this.findViewById(R.id.rdwoman);
		totalPriceView = (TextView) this.findViewById(R.id.tv_total_price);
		okButton = (Button) this.findViewById(R.id.bt_ok);
		mainLayout = (LinearLayout) this.findViewById(R.id.layoutMain);
	}
	private void loadEnrollOptions() {
		// Replaces the dialog made in initViews with a new one that is shown at once.
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		dialog.show();
		FinalHttp fb = new FinalHttp();
		AjaxParams params = new AjaxParams();
		String url = "http://api.eventapp.example/m.php";
		params.put("m", "EventPublish");
		params.put("a", "getOptionsValues");
		// The event id is sent as text, for example 12 becomes "12".
		params.put("eventid", new StringBuilder(String.valueOf(eventDetail.getId())).toString());
		params.put("terminal", "1");
		fb.post(url, params, new EnrollOptionsCallback(this));
	}
	private void setListeners() {
		okButton.setOnClickListener(new EnrollSubmitListener(this));
	}
	public void btBack(View v) {
		this.finish();
	}
	@SuppressLint("NewApi")
	protected void buildEnrollFields() {
		// editTexts is rebuilt on each call, so it lists the inputs in the same order as
		// enrollEntities.
		editTexts = new ArrayList<EditText>();
		for (int i = 0; i < enrollEntities.size(); i++) {
			itemLayout = (LinearLayout) View.inflate(this,
					R.layout.item_event_enrolling, null);
			// setTop needs a newer API level, which the lint suppression above covers.
			itemLayout.setTop(10);
			itemLayout.setId(1000 + i);
			EventSend2DataEntity fee = enrollEntities.get(i);
			TextView tv = (TextView) this.itemLayout.findViewById(R.id.tv);
			tv.setId(2000 + i);
			String fName = fee.name;
			// Two-character labels get four tabs between the characters; labels longer than 10 are
			// cut to 5 characters plus "..", so a 12-character label shows 5; lengths 1 and 3 to
			// 10 stay unchanged. A full-width colon is then appended.
			if (fName.length() == 2) {
				fName = new StringBuilder(String.valueOf(fName.substring(0, 1))).append("\t\t\t\t").append(fName.substring(1, fName.length())).toString();
			} else if (fName.length() > 10) {
				fName = new StringBuilder(String.valueOf(fName.substring(0, 5))).append("..").toString();
			}
			tv.setText(new StringBuilder(String.valueOf(fName)).append("：").toString());
			EditText enrollEdit = (EditText) itemLayout.findViewById(R.id.ed);
			tv.setId(3000 + i);
			// Each input carries its field entity as a tag.
			enrollEdit.setTag(fee);
			editTexts.add(enrollEdit);
			mainLayout.addView(itemLayout);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event_enrolling);
		initViews();
		loadEventInfo();
		setListeners();
		loadEnrollOptions();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				this.finish();
			}
			break;
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		if (app.isExiting()) {
			this.finish();
		}
	}
}
