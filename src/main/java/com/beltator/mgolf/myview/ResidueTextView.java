/*
 * Draws its text turned 53 degrees by rotating the canvas before the normal TextView drawing.
 */
package com.beltator.mgolf.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class ResidueTextView extends TextView {

	public ResidueTextView(Context context) {
		super(context);
	}

	public ResidueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The pivot is one third of the measured width and height, with integer division: a 90×60
		// view turns about (30, 20).
		canvas.rotate(53, this.getMeasuredWidth() / 3,
				this.getMeasuredHeight() / 3);
		super.onDraw(canvas);

	}

}
