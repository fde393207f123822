package com.beltator.mgolf.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades in a course picture the first time its URI loads, shared by every BallDetailAdapter.
 */
class BallImageListener extends SimpleImageLoadingListener {

	/** URIs already shown; static and synchronized, it only grows. */
	static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed load brings no bitmap, so there is nothing to fade in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Only the first load of a URI fades in, for 500 ms; later loads of that URI, as in
			// recycled rows, show at once.
			if (!displayedUris.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
