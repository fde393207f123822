/*
 * Shows one group-buy package and leads on to the package order. The screen shows the package's
 * picture, title, supplier, course, validity, prices, and its include, unclude, stroke and book
 * texts. onCreate reads the package id, course id and list entry from the intent, finds the views
 * and calls loadDetail. loadDetail runs a PackDetailThread whose reply goes to PackDetailHandler.
 * fillDetail and loadImage are package-private, so that handler can call them once packDetail is
 * stored.
 */
package com.beltator.mgolf.ball;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.entity.ball.PackListEntity;
import com.beltator.mgolf.entity.ball.PackPricelEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能描述：团购套餐详情，可进入套餐订单的填写
 */
public class GPDetailActivity extends SwipeBackActivity {

	/**
	 * packDetail stays null until the detail reply has been stored, and toOrder checks it.
	 */
	PackDetailEntity packDetail;
	Dialog loadingDialog;

	private String packId, ballId;
	private PackListEntity packListEntity;
	private ImageView ballImage;
	private TextView titleView, supnameView, ballnameView, timeView, priceView, includeView,
			uncludeView, strokeView, bookView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_gp_detail);

		Intent intent = getIntent();
		packId = intent.getStringExtra("packid");
		ballId = intent.getStringExtra("ballid");
		packListEntity = (PackListEntity) intent.getSerializableExtra("packListEntity");

		findViews();
		((TextView) findViewById(R.id.tvtitle)).setText(intent.getStringExtra("title"));
		ballImage.setOnClickListener(new PackImageClickListener(this));
		// The launcher icon shows while the picture loads, for an empty URI and on failure, and
		// results are cached in memory and on disc.
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();
		loadDetail();
	}

	private void findViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		ballImage = (ImageView) findViewById(R.id.iv_ball);
		titleView = (TextView) findViewById(R.id.tv_title);
		supnameView = (TextView) findViewById(R.id.tv_supname);
		ballnameView = (TextView) findViewById(R.id.tv_ballname);
		timeView = (TextView) findViewById(R.id.tv_time);
		priceView = (TextView) findViewById(R.id.tv_price);
		includeView = (TextView) findViewById(R.id.tv_include);
		uncludeView = (TextView) findViewById(R.id.tv_unclude);
		strokeView = (TextView) findViewById(R.id.tv_stroke);
		bookView = (TextView) findViewById(R.id.tv_book);
	}

	/**
	 * 加载套餐详情
	 */
	private void loadDetail() {
		loadingDialog.show();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("m", "Packages"));
		params.add(new BasicNameValuePair("a", "packDetail"));
		params.add(new BasicNameValuePair("packid", packId));
		params.add(new BasicNameValuePair("terminal", "1"));
		new PackDetailThread(this, params, new PackDetailHandler(this)).start();
	}

	/**
	 * This reads packDetail without a null check, so it must be called only after the detail has
	 * been stored.
	 */
	void fillDetail() {
		titleView.setText(packDetail.getTitle());
		supnameView.setText(packDetail.getSupname());
		ballnameView.setText(packDetail.getBallname());
		// For example, a start of A and an end of B show as "A至B".
		timeView.setText(packDetail.getBtime() + "至" + packDetail.getEtime());
		// One line per price type, e.g. "A套餐 ￥300".
		StringBuilder prices = new StringBuilder();
		for (PackPricelEntity price : packDetail.getPrice()) {
			// A line break goes before every price but the first. For example, A at 300 and B at
			// 450 give "A ￥300", a line break, then "B ￥450". An empty price list leaves the text
			// empty.
			if (prices.length() > 0) {
				prices.append("\n");
			}
			prices.append(price.getKey()).append(" ￥").append(price.getValue());
		}
		priceView.setText(prices.toString());
		includeView.setText(packDetail.getInclude());
		uncludeView.setText(packDetail.getUnclude());
		strokeView.setText(packDetail.getStroke());
		bookView.setText(packDetail.getBook());
	}

	void loadImage(String url) {
		// The URL passes through getSizedImageUrl with 3, and the load reports to a new
		// DisplayedImageListener.
		imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(url, 3), ballImage, imageOptions,
				new DisplayedImageListener());
	}

	/**
	 * 进入套餐订单，未登录时先登录
	 */
	public void toOrder(View v) {
		// A tap before the detail has arrived does nothing, since the order screen needs
		// packDetail.
		if (packDetail == null) {
			return;
		}
		// A logged-in user goes straight to GPToOrderActivity with the detail, the list entry and
		// the course id.
		if (new UserApi(this).getUserId() != null) {
			Intent intent = new Intent(this, GPToOrderActivity.class);
			intent.putExtra("packdetail", packDetail);
			intent.putExtra("packListEntity", packListEntity);
			intent.putExtra("ballid", ballId);
			startActivity(intent);
		} else {
			// The package's extras ride along, so that the screen can be opened again after login.
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtras(getIntent());
			// "from" carries the simple name "GPDetailActivity", which tells the login screen
			// where the request came from.
			intent.putExtra("from", GPDetailActivity.class.getSimpleName());
			startActivity(intent);
		}
	}

	public void btBack(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen leaves at once when it returns to the front while the application is exiting.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
}
