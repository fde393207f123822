package com.beltator.mgolf.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapLoader {

	/**
	 * Draws the view into a bitmap of its own wrap-content size; a view that has not been laid
	 * out yet, such as one just inflated, is measured and laid out first.
	 */
	public static Bitmap viewToBitmap(View view) {
		// UNSPECIFIED lets the view take the size it wants; a width or height of 0 makes
		// createBitmap throw IllegalArgumentException.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
