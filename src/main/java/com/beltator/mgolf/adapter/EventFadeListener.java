/*
 * Fades each image in over 500 ms the first time its URI finishes loading, then records the URI so
 * later loads of the same image appear without animation.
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

class EventFadeListener extends SimpleImageLoadingListener {

    /**
     * Static and synchronized, so every instance reads and adds to one shared record.
     */
    static final List<String> shownImageUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // Null bitmaps are neither animated nor recorded.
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
