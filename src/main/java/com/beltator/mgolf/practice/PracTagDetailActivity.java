/*
 * Shows facility details for one practice range: tee count, floors, amenities and a summary.
 * onCreate builds the views, reads the pracid and imgUris extras, shows the loading dialog and
 * starts TagDetailRequestThread with a Range/rgdetail request, passing TagDetailHandler to receive
 * the reply. bindDetail fills the text views. lookImg reads detail, so detail must be set before
 * it runs.
 */
package com.beltator.mgolf.practice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.BallImgActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.PracTagDetailEntity;
import com.beltator.mgolf.entity.UrlInfo;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PracTagDetailActivity extends SwipeBackActivity {
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private TextView teeNumView;
	private TextView teeFloView;
	private TextView supportingView;
	private TextView summyView;

	private String pracId;
	private String imgUris;
	protected PracTagDetailEntity detail;
	Dialog loadingDialog;
    public  List<UrlInfo> tagUrls = new ArrayList<UrlInfo>();

	/**
	 * Needs loadingDialog from initViews and pracId from readIntent.
	 */
	private void requestDetail() {
		TagDetailHandler handler = new TagDetailHandler(this);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "Range"));
		params.add(new BasicNameValuePair("a", "rgdetail"));
		params.add(new BasicNameValuePair("rgid", pracId));
		params.add(new BasicNameValuePair("terminal", "1"));
		loadingDialog.show();
		TagDetailRequestThread thread = new TagDetailRequestThread(this, params,
				handler);
		thread.start();
	}

	private void readIntent() {
		Intent intent = getIntent();
		pracId = intent.getStringExtra("pracid");
		imgUris = intent.getStringExtra("imgUris");
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);

		teeNumView = (TextView) findViewById(R.id.tv_teenum);
		teeFloView = (TextView) findViewById(R.id.tv_teeflo);
		supportingView = (TextView) findViewById(R.id.tv_supporting);
		summyView = (TextView) findViewById(R.id.tv_summy);

	}

	/**
	 * A null entity leaves the views unchanged. teenum and teeflo must be non-null, or toString
	 * throws. For example, teenum 12 shows "12个" and teeflo 2 shows "2层". A null summary shows as
	 * empty text.
	 */
	protected void bindDetail(PracTagDetailEntity detail) {
		if (detail != null) {
			teeNumView.setText(detail.getTeenum().toString() + "个");
			teeFloView.setText(detail.getTeeflo().toString() + "层");
			supportingView.setText(detail.getSupporting());
			summyView.setText(detail.getSummy() == null ? "" : detail.getSummy());
		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_practag_detail);
		// initViews runs before requestDetail, which shows loadingDialog. readIntent also runs
		// before it to supply pracId.
		initViews();
		readIntent();
		requestDetail();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ball_tag_detail, menu);
		return true;
	}


	public void btMapBack(View view) {
		finish();
	}

	public void showUserNeedKnown(View v) {

	}

	public void lookImg() {
		// Passes detail's image string to BallImgActivity as the imgUri extra.
		Intent intent = new Intent(PracTagDetailActivity.this,
				BallImgActivity.class);
		intent.putExtra("imgUri", detail.getRgimg());
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press and ignores repeats. The method returns false for every
		// key without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        if(((MgApplication)getApplication()).isExiting()){
        	finish();
        }
	}
}
