/*
 * Fades a loaded image into its ImageView over 500 ms only the first time that URI completes
 * loading. Later loads of the same URI, such as from the memory cache into a recycled row, appear
 * without animation. The record of seen URIs is a static synchronized list shared by every
 * instance of this listener, and contains scans it linearly.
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

/**
 * 应用于练习场列表控制显示图标逻辑的ImageLoader监听器
 */
class PracticeImageListener extends SimpleImageLoadingListener {

	/** 保存所有用于显示图片的图片控件的图片路径链表 */
	static final List<String> displayedUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap gets no animation and is not recorded, so a later successful load of that
		// URI can still fade in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// 判断图片没有在Uris中才淡入图片
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}

}
