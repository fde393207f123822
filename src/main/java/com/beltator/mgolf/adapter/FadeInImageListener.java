/*
 * Same fade-once behaviour as EventFadeListener: a non-null bitmap fades in over 500 ms only the
 * first time its URI completes.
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

class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * This static list is separate from EventFadeListener's, so a URI faded by one listener still
	 * fades once under the other.
	 */
	static final List<String> shownImageUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownImageUris.add(imageUri);
			}
		}
	}
}
