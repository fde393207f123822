/*
 * Fades a loaded image in over 500 ms only the first time its URI completes loading, and records
 * that URI in a static synchronized list. The list is separate from the one in
 * PracticeImageListener, so a URI already faded in one list still fades in the other. A null
 * bitmap is neither animated nor recorded.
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
 * 通用ImageLoading监听器，在图片加载完成后为ImageView淡入图片
 */
class ProImageListener extends SimpleImageLoadingListener {

	/** 保存所有用于显示图片的图片控件的图片路径链表 */
	static final List<String> displayedUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
