/*
 * Fades a loaded comment image in over 500 ms the first time its URI completes. Each URI is
 * recorded in a static synchronized list shared by all instances, so later loads of the same URI,
 * such as when a row is recycled, appear without animation.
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

class CommentImageListener extends SimpleImageLoadingListener{
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap skips both the animation and the record.
		if (loadedImage != null) {
		ImageView imageView = (ImageView) view;
		boolean firstDisplay = ! loadedUrls.contains(imageUri);
		if (firstDisplay) {
			FadeInBitmapDisplayer.animate(imageView, 500);
			loadedUrls.add(imageUri);
			}
		}
	}
}
