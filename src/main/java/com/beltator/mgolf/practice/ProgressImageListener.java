/*
 * Keeps a progress bar visible only while an image load is in flight: it is shown when loading
 * starts and hidden on completion or failure.
 */
package com.beltator.mgolf.practice;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageListener extends SimpleImageLoadingListener {

	final ImagePagerAdapter host;

	ProgressImageListener(ImagePagerAdapter host, ProgressBar progressBar) {
		this.host = host;
		this.progressBar = progressBar;
	}

	private final ProgressBar progressBar;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The switch has only a default branch, so every failure type hides the bar in the same
		// way.
		switch (failReason.getType()) {
			default:
				progressBar.setVisibility(View.GONE);
				return;
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
