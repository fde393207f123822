package com.beltator.mgolf.myview.img;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step to its ZoomImageView.
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ZoomImageView view;

	ZoomScaleListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true makes the next factor relative to this event, so each step scales on top
		// of the last.
		return true;
	}
}
