package com.beltator.mgolf.beaginner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * What the academy, practice and beta-event tests do on the app as a person would (tap a text, drag a finger) and read
 * off it (a screen's shown texts, the next activity).
 */
public final class Screen {
	private Screen() {
	}

	/** The texts of the shown TextViews of the activity, laid out on a phone-sized window first, one per line. */
	public static String texts(Activity activity) {
		// Measuring and laying out at 480×800 makes lists build their rows and gives views the
		// sizes that touches and isShown rely on.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder out = new StringBuilder();
		for (TextView view : shown(root, new ArrayList<TextView>())) {
			out.append(view.getText()).append('\n');
		}
		return out.toString();
	}

	/** Taps the shown view under the root whose text is the text, as a person would. */
	public static void tap(View root, String text) {
		for (TextView view : shown(root, new ArrayList<TextView>())) {
			if (text.equals(view.getText().toString())) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	/**
	 * Depth first, in the order of the view tree. isShown needs the view and all its ancestors to
	 * be visible.
	 */
	private static List<TextView> shown(View view, List<TextView> out) {
		if (view instanceof TextView && view.isShown()) {
			out.add((TextView) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shown(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	/** Waits a second, as a person does between two gestures, then drags a finger over the view by dy pixels (up when
	 * negative) and lets go. */
	public static void drag(View view, float dy) {
		// Advances the main looper's clock by a second and runs what was posted for that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Four equal moves. For dy -400 they reach y-100, y-200, y-300 and y-400.
		for (int step = 1; step <= 4; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y + dy * step / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}

	/** Waits until the app has copied its city database from its assets, as it does once on its first start. */
	public static void cityDatabase() throws Exception {
		// The copy is complete once the file on disk is at least as long as the asset.
		long size = RuntimeEnvironment.getApplication().getAssets().open("mgolf.db3").readAllBytes().length;
		File db = new File("/data/data/com.beltator.mgolf/databases/mgolf.db3");
		AppTestSupport.waitFor(() -> db.length() >= size);
	}

	/** The next activity the app starts, waiting while its threads work. */
	public static Intent next() throws Exception {
		Intent[] next = new Intent[1];
		// The array lets the lambda keep the intent. Each started intent is taken off the queue,
		// so a second call waits for the next one.
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}
}
