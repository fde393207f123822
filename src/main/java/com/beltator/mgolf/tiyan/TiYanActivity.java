/*
 * Feedback form screen for one event. It reads an EventEntity from the launching intent, binds the
 * text fields, and on submit validates them in a fixed order, showing a toast for the first rule
 * that fails. When all rules pass, it posts the answers with the user id and event id and shows
 * progressDialog until SubmitCallback closes it. The back button or key finishes the screen, and
 * onResume finishes it when the application reports it is exiting.
 */
package com.beltator.mgolf.tiyan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class TiYanActivity extends SwipeBackActivity {
	/**
	 * Package-private so SubmitCallback can check and cancel it after the request.
	 */
	Dialog progressDialog;

	private EventEntity event;
	private EditText nameEdit, ballageEdit, industryEdit, addressEdit,
			troubleEdit, adviseEdit, needEdit, newFeaturesEdit;

	private void loadEvent() {
		// submit calls event.getId(), so the intent must carry a Serializable EventEntity under
		// key event.
		event = (EventEntity) getIntent().getSerializableExtra("event");
	}

	private void initViews() {
		
		// Built once here and reused for every submit.
		progressDialog = new Dialog(this, R.style.MyDialogTheme);
		progressDialog.setContentView(R.layout.dialog);
		
		nameEdit = (EditText) findViewById(R.id.ed_name);
		ballageEdit = (EditText) findViewById(R.id.ed_ballage);
		industryEdit= (EditText) findViewById(R.id.ed_industry);
		addressEdit = (EditText) findViewById(R.id.ed_adress);
		troubleEdit = (EditText) findViewById(R.id.ed_trouble);
		needEdit= (EditText) findViewById(R.id.ed_need);
		newFeaturesEdit= (EditText) findViewById(R.id.ed_newfeatures);
		troubleEdit = (EditText) findViewById(R.id.ed_trouble);
		adviseEdit = (EditText) findViewById(R.id.ed_advise);
	}

	public void btBack(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ti_yan);
		loadEvent();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen, so repeats from a held key are
		// ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// Lets an app-wide exit close this screen when it comes back to the foreground.
		if (app.isExiting()) {
			this.finish();
		}
	}

	public void submit(View v) {
		// Without a network, only a toast is shown and nothing is read or sent.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this,
					getResources().getString(R.string.net_tip));
		} else {
			String name = nameEdit.getText().toString();
			String ballage = ballageEdit.getText().toString();
			String industry = industryEdit.getText().toString();
			String address = addressEdit.getText().toString();
			String trouble = troubleEdit.getText().toString();
			String need = needEdit.getText().toString();
			String function = newFeaturesEdit.getText().toString();
			String suggestion = adviseEdit.getText().toString();

			// Stops at the first failing rule: name 1 to 10 characters, ballage non-empty,
			// industry 1 to 18, address 1 to 100, and each of the four answers at least 10
			// characters. For example, a 12-character name shows only the name-length toast, even
			// if later fields are empty.
			if (StringUtils.isEmpty(name)) {
				ToastUtil.show(this, "姓名不能为空");
			} else if (name.length()>10) {
				ToastUtil.show(this, "姓名必须在10个字以内");
			} else if (StringUtils.isEmpty(ballage)) {
				ToastUtil.show(this, "球龄不能为空");
			} else if (StringUtils.isEmpty(industry)) {
				ToastUtil.show(this, "行业不能为空");
			} else if (industry.length() > 18) {
				ToastUtil.show(this, "行业必须在18个字以内");
			} else if (StringUtils.isEmpty(address)) {
				ToastUtil.show(this, "地址不能为空");
			} else if (address.length() > 100) {
				ToastUtil.show(this, "地址过长");
			} else if (StringUtils.isEmpty(trouble)) {
				ToastUtil.show(this, "问答1不能为空");
			} else if (trouble.length() < 10) {
				ToastUtil.show(this, "问答1不能少于10个字");
			} else if (StringUtils.isEmpty(need)) {
				ToastUtil.show(this, "问答2不能为空");
			} else if (need.length() < 10) {
				ToastUtil.show(this, "问答2不能少于10个字");
			} else if (StringUtils.isEmpty(function)) {
				ToastUtil.show(this, "问答3不能为空");
			} else if (function.length() < 10) {
				ToastUtil.show(this, "问答3不能少于10个字");
			} else if (StringUtils.isEmpty(suggestion)) {
				ToastUtil.show(this, "问答4不能为空");
			} else if (suggestion.length() < 10) {
				ToastUtil.show(this, "问答4不能少于10个字");
			} else {
				UserApi api = new UserApi(this);
				String uid = api.getUserId();
				// Appending an empty string turns the id into text for the form parameters.
				String eventid = event.getId() + "";
				FinalHttp finalHttp = new FinalHttp();
				AjaxParams ajaxParams = new AjaxParams();
				// m, a and terminal are fixed in every submit; the rest come from the fields, with
				// ballage sent as age and industry as job.
				ajaxParams.put("m", "EventBetaLoad");
				ajaxParams.put("a", "add");
				ajaxParams.put("eventid", eventid);
				ajaxParams.put("uid", uid);
				ajaxParams.put("name", name);
				ajaxParams.put("age", ballage);
				ajaxParams.put("job", industry);
				ajaxParams.put("addr", address);
				ajaxParams.put("trouble", trouble);
				ajaxParams.put("need", need);
				ajaxParams.put("function", function);
				ajaxParams.put("suggestion", suggestion);
				ajaxParams.put("terminal", "1");

				// Shown before posting. SubmitCallback cancels it in both onSuccess and onFailure.
				progressDialog.show();
				finalHttp.post("http://www.service.example/m.php",
						ajaxParams, new SubmitCallback(this));
			}
		}
	}
}
