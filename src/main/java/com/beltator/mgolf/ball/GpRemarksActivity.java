/*
 * Edits the order remarks: the text passed in under "contentTempe" fills the field, and the OK
 * button returns the edited text with result code 6. GPToOrderActivity reads that code in its
 * onActivityResult. Back closes the screen without returning a result.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class GpRemarksActivity extends SwipeBackActivity {

	EditText remarksEdit;
	ImageView deleteButton;
	
	private String remarks;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_remarkers_content);
		
		readIntent();
		
		findViews();
		fillRemarks();
		setListeners();
	}
	
	private void fillRemarks() {
		// An absent extra becomes an empty field rather than null.
		remarksEdit.setText(remarks == null ? "" : remarks);
	}

	private void findViews() {
		remarksEdit = (EditText) findViewById(R.id.ed_ball_name);
		deleteButton = (ImageView) findViewById(R.id.ivdel);
	}

	private void readIntent() {
		Intent intent = getIntent();
		remarks = intent.getStringExtra("contentTempe");
	}
	
	private void setListeners() {
		// Clearing and per-keystroke handling belong to the listener classes, which receive this
		// activity.
		deleteButton.setOnClickListener(new RemarksClearClickListener(this));
		remarksEdit.addTextChangedListener(new RemarksTextWatcher(this));
	}

	/**
	 *功能描述：返回上一个界面 
	 */
	public void btBack(View v) {
		finish();
	}
	
	public void doClick(View v) {
		Intent intent;
		switch ( v.getId() ) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.bt_ok:
			String  remakers = remarksEdit.getText().toString();
			// Text over 150 characters is rejected here, so the caller gets a result only when it
			// fits.
			if ( remakers.length() > 150 ) {
				ToastUtil.show(GpRemarksActivity.this, "备注信息爱必需在150字之内");
				return;
			} 
			
			// The intent only carries data for setResult; its target class is never started.
			intent = new Intent(GpRemarksActivity.this, GpRemarksActivity.class);
			// The caller reads "remakers"; "contentTempe" is set alongside it under the key this
			// screen reads at start.
			intent.putExtra("remakers", remakers);
			remarks = remakers;
			intent.putExtra("contentTempe", remarks);
			setResult(6, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
