package com.beltator.mgolf.myview;

import android.view.View;

/**
 * Moves a view's frame to the given bounds in small steps, each posted to the view's thread.
 */
class FrameAnimationTask extends Thread {

	private static final int STEPS = 10;
	private static final long STEP_MILLIS = 15;

	final View view;
	private final int[] target;

	FrameAnimationTask(View view, int left, int top, int right, int bottom) {
		this.view = view;
		target = new int[] { left, top, right, bottom };
	}

	@Override
	public void run() {
		int[] from = { view.getLeft(), view.getTop(), view.getRight(), view.getBottom() };
		for (int step = 1; step <= STEPS; step++) {
			Integer[] frame = new Integer[4];
			for (int i = 0; i < 4; i++) {
				// Linear steps. From 0 to 100 gives 10, 20, ..., 100; division rounds toward zero,
				// and step 10 lands exactly on the target.
				frame[i] = from[i] + (target[i] - from[i]) * step / STEPS;
			}
			// A view may only be changed on its own thread, so each frame is posted, not set here.
			view.post(new FrameSetTask(this, frame));
			try {
				sleep(STEP_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
