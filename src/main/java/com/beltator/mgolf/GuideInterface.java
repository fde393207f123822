/*
 * Shows the first-start guide: three image pages in a ViewPager, a row of indicator dots, and an
 * enter button on the last page. GuidePagerAdapter and GuidePageChangeListener receive this
 * activity, and setSelectedIndicator keeps the dots in step with the page. enterMain writes the
 * "first" flag to the "appstart" preferences, which XiumianOverReceiver checks on later starts.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页
 */
public class GuideInterface extends Activity {
	List<View> pages;
	private ImageView[] indicators;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guide);
		LayoutInflater inflater = LayoutInflater.from(this);
		int[] images = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
		pages = new ArrayList<View>();
		for (int image : images) {
			View page = inflater.inflate(R.layout.item_guide, null);
			((ImageView) page.findViewById(R.id.iv_guide)).setImageResource(image);
			pages.add(page);
		}
		// 最后一页显示进入按钮
		View enter = pages.get(pages.size() - 1).findViewById(R.id.bt_enter);
		enter.setVisibility(View.VISIBLE);
		enter.setOnClickListener(new GuideEnterClickListener(this));
		LinearLayout dots = (LinearLayout) findViewById(R.id.layout_dots);
		indicators = new ImageView[pages.size()];
		for (int i = 0; i < indicators.length; i++) {
			// Dots are the layout's existing children, one per page, so the layout needs at least
			// as many children as there are pages.
			indicators[i] = (ImageView) dots.getChildAt(i);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		setSelectedIndicator(0);
	}

	/** 设置当前页的指示点 **/
	void setSelectedIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			// Only the dot at position is enabled and all the others are disabled; position 0 is
			// set when the screen opens.
			indicators[i].setEnabled(i == position);
		}
	}

	/** 记录已看过引导页，进入主界面 **/
	void enterMain() {
		SharedPreferences.Editor editor = getSharedPreferences("appstart",
				Activity.MODE_PRIVATE).edit();
		// Any non-null value marks the guide as seen, since XiumianOverReceiver only tests the
		// value for null.
		editor.putString("first", "no");
		editor.commit();
		startActivity(new Intent(this, MainNowActivity.class));
		// Finishing keeps the guide out of the back stack.
		finish();
	}
}
