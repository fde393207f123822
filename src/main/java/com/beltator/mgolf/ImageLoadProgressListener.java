/*
 * Shows a page's loading spinner while its ad image loads and hides it once the load ends, whether
 * the load failed or completed. Every failure type is handled the same way, with the spinner
 * hidden.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadProgressListener extends SimpleImageLoadingListener {

        ImageLoadProgressListener(AdsPagerAdapter adapter, ProgressBar spinner) {
            this.adapter = adapter;
            progressBar = spinner;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            switch (failReason.getType()) {
            default:
                break;
            }

            // Hiding the spinner on failure keeps it from staying over a page whose image never
            // arrives.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressBar.setVisibility(View.GONE);
        }

        private final ProgressBar progressBar;
        final AdsPagerAdapter adapter;
    }
