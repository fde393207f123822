package com.beltator.mgolf.ball;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

/** What the course screens' tests do as a person would: tap a row, see the screen it opens. */
final class BallScreens {
	private BallScreens() {
	}

	static void tap(ListView list, int position) {
		// Builds the row's view with no recycled view, then clicks with the same position and item
		// id a real list click would pass.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	static Intent nextStarted() {
		// Doesn't wait: returns null when nothing has been started yet, so it suits only starts
		// made on the calling thread.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
