/*
 * Ties one pager page's spinner to that page's image load: the spinner is visible while loading
 * and hidden once the image either arrives or fails. onLoadingCancelled is inherited from
 * SimpleImageLoadingListener, which does nothing, so a cancelled load leaves the spinner as it
 * was.
 */
package com.beltator.mgolf.prefrentbuy;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 
 * Class 进度监听
 */
class LoadingProgressListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;
	private final ProgressBar progressBar;

	LoadingProgressListener(ImagePagerAdapter imagePagerAdapter,
			ProgressBar progressbar) {
		adapter = imagePagerAdapter;
		progressBar = progressbar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load hides the spinner as well, so it never keeps spinning after a load ends.
		progressBar.setVisibility(View.GONE);
	}
}
