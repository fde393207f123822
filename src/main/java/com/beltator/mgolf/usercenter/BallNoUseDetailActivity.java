/*
 * Fills the coupon screen's rows from the launching intent's string extras, each shown after its
 * Chinese label.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.R;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 团购券详情：券号、订单号、状态，有外部券时显示其地址和密码
 */
public class BallNoUseDetailActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ball_nouse_detail);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tv_sn)).setText("券号：" + intent.getStringExtra("sn"));
		((TextView) findViewById(R.id.tv_ordersn)).setText("订单号：" + intent.getStringExtra("ordersn"));
		((TextView) findViewById(R.id.tv_status)).setText("状态：" + intent.getStringExtra("status"));
		String tourl = intent.getStringExtra("teleextcrad");
		// The usage address and password rows are made visible only when "teleextcrad" is
		// non-empty; otherwise their visibility is left as the layout sets it.
		if (tourl != null && tourl.length() > 0) {
			TextView tourlView = (TextView) findViewById(R.id.tv_tourl);
			tourlView.setText("使用地址：" + tourl);
			tourlView.setVisibility(View.VISIBLE);
			TextView passwordView = (TextView) findViewById(R.id.tv_password);
			passwordView.setText("密码：" + intent.getStringExtra("password"));
			passwordView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Closes this screen; the view argument is not used.
	 */
	public void btBack(View view) {
		finish();
	}
}
