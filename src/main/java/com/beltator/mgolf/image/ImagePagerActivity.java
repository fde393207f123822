/*
 * Pages through a set of images full-screen. onCreate takes the URL array and a start page from
 * intent extras, builds the display options, then gives the URLs to ImagePagerAdapter, which reads
 * displayOptions and the inherited imageLoader back through this activity. The current page is
 * saved under STATE_POSITION so that a recreated screen returns to it.
 */
package com.beltator.mgolf.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImagePagerActivity extends BaseActivity {

	DisplayImageOptions displayOptions;
	ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);

		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		String[] imageUrls = bundle.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		// Falls back to the first page when no position extra is given.
		int pagerPosition = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		// After recreation the saved page wins over the intent's, e.g. saved 3 replaces extra 0.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		// Built before setAdapter because each page reads these options when it is created; failed
		// and empty URLs show fixed drawables, and images fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this, imageUrls));
		pager.setCurrentItem(pagerPosition);
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		if (application.isExiting()) {
			finish();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The key must match the one read back in onCreate.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
}
