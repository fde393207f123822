/*
 * Receives the result of an image download and, for code 200, builds the activity's banner from
 * the URL array this handler was created with; other codes are ignored.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for image load
 */
class ImageLoadHandler extends Handler {
    final PracInfoActivity activity;
    private final String[] imageUrls;

    ImageLoadHandler(PracInfoActivity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 200:
            activity.initBanner(imageUrls);
            break;
        }
    }
}
