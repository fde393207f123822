/*
 * Fades in each image the first time its URI finishes loading, and shows later loads of the same
 * URI without animation. The URIs already shown are kept in one static synchronized list shared by
 * every instance. Because of that, the first-display rule holds across lists and screens for as
 * long as the class stays loaded.
 */
package com.beltator.mgolf.ball;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class DisplayedImageListener extends SimpleImageLoadingListener {
    static final List<String> displayedUris = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // 是否第一次显示
            boolean firstDisplay = !displayedUris.contains(imageUri);
            if (firstDisplay) {
                // 图片淡入效果
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUris.add(imageUri);
            }
        }
    }
}
