/*
 * Shows the detail screen for one ball entry. The ball id and a comma-separated list of image URIs
 * arrive in the launching intent, up to three of those images are loaded into fixed image views
 * through the shared ImageLoader, and a background thread fetches the detail record, reporting
 * through a handler built for this activity. onCreate must call bindViews first, because
 * loadImages and loadDetail use the views and the loading dialog it creates. loadImages must also
 * run before loadDetail, since it is where ballId is read from the intent. showDetail copies an
 * entity into the text views, lookImg opens the full image screen, and tel offers to dial the
 * number shown on screen.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.entity.BallTagDetailEntity;
import com.beltator.mgolf.entity.UrlInfo;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BallTagDetailActivity extends SwipeBackActivity {
	/**
	 * Shared singleton loader; this activity only calls displayImage on it, with the options built
	 * in onCreate.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageView firstImageView, secondImageView, thirdImageView;

	private TextView modelView, dateView, areaView, fairwayLenView,
			designerView, grassTypeView, holeTypeView,fwgTypeView,bkdataView,relatedView,phoneView,summyView;

	private String ballId, imgUris;

	Dialog loadingDialog;

	/**
	 * Result of splitting the imgUris extra on commas. An empty extra still gives one empty
	 * element, so the length checks in loadImages never see zero.
	 */
	String[] imgUriArray;

	/**
	 * Read by lookImg to pass the ball image on to the image screen.
	 */
	protected BallTagDetailEntity detailEntity;

	DisplayImageOptions displayOptions;

	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<UrlInfo> urlInfos = new ArrayList<UrlInfo>();
	
	
	/**
	 * Sends m=Ball, a=balldetail, the ball id and terminal=1 as form pairs. The loading dialog is
	 * shown before the thread starts, and the thread reports back through the handler, which holds
	 * this activity.
	 */
	private void loadDetail() {
		TagDetailHandler handler = new TagDetailHandler(this);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "Ball"));
		params.add(new BasicNameValuePair("a", "balldetail"));
		params.add(new BasicNameValuePair("ballid", ballId));
		params.add(new BasicNameValuePair("terminal", "1"));
		loadingDialog.show();
		new TagDetailThread(this, params, handler).start();
	}

	/**
	 * Shows at most the first three URIs, each passed through ImageUrlUtils.getSizedImageUrl with
	 * size argument 1. For example "a.jpg,b.jpg" gives two elements and fills the first two views,
	 * while four URIs take the last branch and only three are shown.
	 */
	private void loadImages() {
		Intent intent = getIntent();
		ballId = intent.getStringExtra("ballid");
		imgUris = intent.getStringExtra("imgUris");
		imgUriArray = imgUris.split(",");

		if (imgUriArray != null && imgUriArray.length == 1) {
			String url1 = ImageUrlUtils.getSizedImageUrl(imgUriArray[0], 1);
			imageLoader.displayImage(url1, firstImageView,
					displayOptions);
		} else if (imgUriArray != null && imgUriArray.length == 2) {
			String url1 = ImageUrlUtils.getSizedImageUrl(imgUriArray[0], 1);
			String url2 = ImageUrlUtils.getSizedImageUrl(imgUriArray[1], 1);

			imageLoader.displayImage(url1, firstImageView,
					displayOptions);
			imageLoader.displayImage(url2, secondImageView,
					displayOptions);
		} else if (imgUriArray != null && imgUriArray.length >= 2) {
			String url1 = ImageUrlUtils.getSizedImageUrl(imgUriArray[0], 1);
			String url2 = ImageUrlUtils.getSizedImageUrl(imgUriArray[1], 1);
			String url3 = ImageUrlUtils.getSizedImageUrl(imgUriArray[2], 1);

			imageLoader.displayImage(url1, firstImageView,
					displayOptions);
			imageLoader.displayImage(url2, secondImageView,
					displayOptions);
			imageLoader.displayImage(url3, thirdImageView,
					displayOptions);
		}

	}

	/**
	 * Creates the themed loading dialog and looks up every text and image view by id; every later
	 * method uses these fields.
	 */
	private void bindViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);

		modelView = (TextView) findViewById(R.id.tv_mode);
		dateView = (TextView) findViewById(R.id.tv_date);
		areaView = (TextView) findViewById(R.id.tv_aera);
		fairwayLenView = (TextView) findViewById(R.id.tv_fairwaylen);
		designerView = (TextView) findViewById(R.id.tv_desinger);
		grassTypeView = (TextView) findViewById(R.id.tv_grasstype);
		holeTypeView = (TextView) findViewById(R.id.tv_holetype);
		fwgTypeView = (TextView) findViewById(R.id.tv_fwgtype);
		bkdataView = (TextView) findViewById(R.id.tv_bkdata);
		relatedView = (TextView) findViewById(R.id.tv_related);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		summyView = (TextView) findViewById(R.id.tv_summy);
		
		firstImageView = (ImageView) findViewById(R.id.imageView1);
		secondImageView = (ImageView) findViewById(R.id.imageView2);
		thirdImageView = (ImageView) findViewById(R.id.imageView3);
	}

	private void setupEmpty() {
	}
	
	/**
	 * A null entity leaves all views unchanged. Area and fairway length are numbers turned into
	 * text with String.valueOf. The phone is joined to an empty string, so a number or null still
	 * renders as text. The summary gets two leading tabs as indentation.
	 */
	protected void showDetail(BallTagDetailEntity entity) {
		if (entity != null) {
			modelView.setText(entity.getModel().toString());
			dateView.setText(entity.getCreatetime().toString());
			areaView.setText(String.valueOf(entity.getArea()));
			fairwayLenView.setText(String.valueOf(entity.getFairwaylen()));
			designerView.setText(entity.getDesinger().toString());
			grassTypeView.setText(entity.getGrasstype().toString());
			holeTypeView.setText(entity.getHoletype().toString());
			fwgTypeView.setText(entity.getFwgtype().toString());
			relatedView.setText(entity.getRelated().toString());
			bkdataView.setText(entity.getBkdata());
			phoneView.setText(entity.getPhone()+"");
			summyView.setText("\t\t"+entity.getSummy());
			
		}

	}
	
	public void btMapBack(View view) {
		finish();
	}
	
	/**
	 * Passes the entity's ball image as the imgUri extra to BallImgActivity.
	 */
	public void lookImg(View view){
		Intent intent = new Intent(BallTagDetailActivity.this,BallImgActivity.class);
		intent.putExtra("imgUri", detailEntity.getBallimg());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_balltag_detail);
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		bindViews();
		loadImages();
		loadDetail();
		setupEmpty();

		// Cancels the dialog that loadDetail showed a moment earlier, while still inside onCreate.
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ball_tag_detail, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		 // Finishes on the first back press only, ignoring repeat events from a held key.
		 // Returning false leaves every key event unconsumed.
		 if ((keyCode == KeyEvent.KEYCODE_BACK)
		            && (event.getRepeatCount() == 0)) {
		     finish();
		 } 
		 return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication)getApplication();	
		// This screen closes itself whenever the application reports that it is exiting.
		if(app.isExiting()){
			finish();
		}
	}
	/*
	 * 一键拨号
	 */
	public void tel(View view) {
		// Reads the number from the displayed view rather than the entity, so it dials whatever
		// showDetail wrote there. An empty field opens no dialog.
		String phone = ((TextView) findViewById(R.id.tv_phone)).getText().toString();
		if(!StringUtils.isEmpty(phone)){
			AlertDialog.Builder builder = new AlertDialog.Builder(this,3);
			builder.setMessage(phone);
			builder.create();
			// The dial button hands the number to CallClickListener, and the cancel button is
			// handled by CancelClickListener.
			builder.setPositiveButton("拨号", new CallClickListener(this,phone))
					.setNegativeButton("取消", new CancelClickListener(this))
					.show();
		}
	}
}
