/*
 * Lets the user write and send feedback. onCreate binds the input field, clear button and title,
 * sets their texts, and attaches the clear listener and a text watcher. A tap on the confirm
 * button goes through doClick, which checks the length and emptiness of the text before
 * submitFeedback posts it. The response goes to FeedbackCallback, which is given this activity.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class FeedbackActivity extends SwipeBackActivity {
	EditText contentInput;
	ImageView clearButton;
	private TextView titleView;
	Dialog loadingDialog;
	
	/**
	 * Posts m=About, a=suggesstion, the text, the user id and terminal=1 with FinalHttp. The
	 * loading dialog is shown before the post, and the result is delivered to FeedbackCallback.
	 */
	private void submitFeedback(String detail){
		FinalHttp httpFinal = new FinalHttp();
		AjaxParams apiParams = new AjaxParams();
		apiParams.put("m", "About");
		apiParams.put("a", "suggesstion");
		apiParams.put("content", detail);
		String id = new UserApi(this).getUserId();
		apiParams.put("uid", id);
		apiParams.put("terminal", "1");
		loadingDialog.show();
		httpFinal.post("http://api.sportsclub.example/m.php", apiParams, new FeedbackCallback(this));
	}
	
	private void initTexts(){
		titleView.setText("意见反馈");
		contentInput.setHint("请输入反馈意见");
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		contentInput = (EditText) findViewById(R.id.ed_ball_name);
		clearButton = (ImageView) findViewById(R.id.ivdel);
		titleView = (TextView) findViewById(R.id.tvtitle);
	}
	
	private void initListeners() {
		clearButton.setOnClickListener(new FeedbackClearListener(this));
		// ContentTextWatcher and FeedbackClearListener both receive this activity and are attached
		// only after initViews has found the views.
		contentInput.addTextChangedListener(new ContentTextWatcher(this));
	}
	
	public void btBack(View v){
		finish();
	}
	
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.bt_back:
			finish();
			break;

		case R.id.bt_ok:
			String content = contentInput.getText().toString();
			// Length is checked before emptiness. A 151-character text is rejected and a
			// 150-character one passes. Text that StringUtils.isEmpty reports as empty is also
			// rejected, and in both cases nothing is sent.
			if (content.length() > 150) {
				ToastUtil.show(this, "内容必需在150字之内");
				return;
			} else if (StringUtils.isEmpty(content)) {
				ToastUtil.show(this, "内容不能为空");
				return;
			}
			submitFeedback(content);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_remarkers_content);
		initViews();
		initTexts();
		initListeners();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press closes the screen. Every key returns false, and super is not
		// called.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Finishes the screen whenever the application reports that it is exiting.
		if (((MgApplication)getApplication()).isExiting()) {
			finish();
		}
	}

}
