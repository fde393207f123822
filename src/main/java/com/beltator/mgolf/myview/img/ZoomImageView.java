package com.beltator.mgolf.myview.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture fitted to the view; two fingers zoom it (up to MAX_ZOOM times the fitted size)
 * and one finger drags a zoomed picture. The picture never leaves a gap at an edge it covers.
 */
public class ZoomImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final ScaleGestureDetector scaleDetector;
	private Bitmap bitmap;
	/** Scale that fits the whole picture into the view. */
	private float fitScale = 1f;
	private float lastX;
	private float lastY;

	public ZoomImageView(Context context) {
		super(context);
		// MATRIX is required; with any other scale type the ImageView ignores setImageMatrix and
		// applies its own scaling.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero size at setImage skips fitting, so the fit happens here once the view is laid
		// out. A size change also drops any zoom.
		fitImage();
	}

	/** Scales the picture to fit the view and centres it. */
	private void fitImage() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// The smaller ratio makes both sides fit. A 2000x1000 picture in a 1000x1000 view gives
		// 0.5, so it shows as 1000x500 with 250 above and 250 below.
		fitScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * fitScale) / 2,
				(getHeight() - bitmap.getHeight() * fitScale) / 2);
		setImageMatrix(matrix);
	}

	void zoom(float factor, float focusX, float focusY) {
		if (bitmap == null) {
			return;
		}
		matrix.getValues(values);
		// The matrix only scales and translates, so MSCALE_X is the current uniform scale.
		float scale = values[Matrix.MSCALE_X];
		// Clamped between the fitted scale and MAX_ZOOM times it; a fit of 0.5 caps at 2.0.
		// Pinching in at the fitted size leaves the scale unchanged.
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		// Scaling about the focus point can open a gap at an edge, so the picture is moved back
		// before it is shown.
		keepInView();
		setImageMatrix(matrix);
	}

	private RectF imageRect() {
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/** Centres a side smaller than the view; a larger side is moved so no gap shows at its edges. */
	private void keepInView() {
		RectF rect = imageRect();
		float dx = 0;
		float dy = 0;
		if (rect.width() <= getWidth()) {
			// A 500 wide picture at left 100 in a 1000 wide view moves by 250 - 100 = 150.
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A pinch belongs to the picture, not to the pager.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only one-finger moves drag; during a pinch the detector owns the movement.
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInView();
				setImageMatrix(matrix);
			}
			// These update on every move, pinches included, so the next drag starts from the
			// finger's current place without a jump.
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen goes on dragging.
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		}
		// Always consumed while a picture is set, so this view keeps receiving the whole gesture.
		return true;
	}

	/** True while a zoomed picture has more to show that way, so the pager leaves the drag to it. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (bitmap == null) {
			return false;
		}
		RectF rect = imageRect();
		if (direction < 0) {
			// The half-pixel tolerance keeps float rounding at an edge from claiming scroll room,
			// which would stop the pager from turning the page.
			return rect.left < -0.5f;
		}
		return rect.right > getWidth() + 0.5f;
	}
}
