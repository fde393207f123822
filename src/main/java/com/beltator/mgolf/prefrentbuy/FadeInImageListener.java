/*
 * Plays a 500 ms fade-in on an ImageView the first time a given image URI finishes loading. Shown
 * URIs are remembered in a static list, so later loads of the same URI appear without animation.
 */
package com.beltator.mgolf.prefrentbuy;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *	自定义动画监听器
 *
 */
class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static, so every listener instance shares it. It is wrapped in a synchronized list, and
	 * entries are only ever added.
	 */
	static final List<String> shownUrls = Collections
			.synchronizedList(new LinkedList<String>());

	// 图片首次加载完成时播放渐入动画
	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// A null bitmap does nothing and leaves the URI unrecorded, so a later successful load of
		// it still fades in.
		if (bitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstUrl = shownUrls.contains(s) ? false : true;
			if (firstUrl) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUrls.add(s);
			}
		}
	}

}
