/*
 * Places the view of a FrameAnimationTask at one set of stored bounds when run.
 */
package com.beltator.mgolf.myview;

class FrameSetTask implements Runnable {

	final FrameAnimationTask path;
	private final Integer[] frame;

	FrameSetTask(FrameAnimationTask viewBuffer, Integer[] frame) {
		path = viewBuffer;
		this.frame = frame;
	}

	@Override
	public void run() {

		// The frame array is read as left, top, right, bottom, so it needs at least four entries.
		path.view.layout(frame[0], frame[1], frame[2], frame[3]);

	}
}
