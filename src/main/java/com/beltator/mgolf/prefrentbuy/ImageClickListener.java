/*
 * Opens the image viewer activity when a banner page is tapped, passing the product's image string
 * and the page position this listener was built for.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallImgActivity;

/**
 * 
 * Class 图片单击监听事件
 * 
 */
class ImageClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;
	private final int position;

	ImageClickListener(ImagePagerAdapter imagePagerAdapter, int currentIndex) {
		adapter = imagePagerAdapter;
		position = currentIndex;
	}

	@Override
	public void onClick(View v) {
		// 获取当前显示图片的位置
		int index = 0;
		index = adapter.activity.pager.getCurrentItem();
		Intent intent = new Intent(adapter.activity, BallImgActivity.class);
		// proKey holds the whole comma-separated image string, so the viewer gets every image, not
		// just the tapped one.
		intent.putExtra("imgUri", adapter.activity.proKey);
		// The index sent is the one fixed when this page was instantiated.
		intent.putExtra("currentIndex", position);

		adapter.activity.startActivity(intent);
	}
}
