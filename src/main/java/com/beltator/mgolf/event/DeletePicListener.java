/*
 * Removes one attached picture from AddCommActivity when its delete control is tapped, dropping
 * its bitmap from the bitmaps list and its container from picLayout.
 */
package com.beltator.mgolf.event;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class DeletePicListener implements View.OnClickListener {
  final AddCommActivity activity;
  private final ImageView imageView;
  private final LinearLayout container;

  DeletePicListener(AddCommActivity activity, ImageView imageView, LinearLayout container) {
    this.activity = activity;
    this.imageView = imageView;
    this.container = container;
  }

  @Override public void onClick(View v) {
    // The image view's tag must hold the Bitmap stored when the picture was added; any other tag
    // type throws ClassCastException.
    Bitmap bmp = (Bitmap) imageView.getTag();
    //最好把图片从bitmaps删掉
    activity.bitmaps.remove(bmp);
    activity.picLayout.removeView(container);
  }
}
