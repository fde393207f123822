package com.beltator.mgolf.myview.img;

import android.graphics.Bitmap;

/**
 * One picture of the gallery pager.
 */
public class ImageItem {

	/**
	 * Null until setBitmap is called.
	 */
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
