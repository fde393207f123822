/*
 * Fades in a goods image only the first time its URL finishes loading. Later loads of the same
 * URL, such as a recycled row being bound again while scrolling, show the image at once without
 * animation.
 */
package com.beltator.mgolf.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class GoodsImageListener extends SimpleImageLoadingListener {
	
	/**
	 * Static, so every instance shares this record, and nothing ever clears it while the process
	 * lives. The synchronized wrapper locks each call to contains and add.
	 */
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed or empty load brings no bitmap, so no fade runs and the URL is not recorded.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
