package com.beltator.mgolf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.address.CityPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the root screens show and start, for their tests. */
public final class RootScreens {
	private RootScreens() {
	}

	/** The shown text view under root with exactly this text, or null. */
	public static TextView find(View root, String text) {
		return find(root, text, false);
	}

	/**
	 * Depth-first in child order, so the first match wins when several views show the same text.
	 * When tappable is set, a match also needs something clickable at or above it.
	 */
	private static TextView find(View root, String text, boolean tappable) {
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())
				&& (!tappable || clickable(root) != null)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text, tappable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View clickable(View view) {
		// Walks up until it reaches a clickable view. Above the decor view the parent is not a
		// View, so the walk ends with null.
		while (view != null && !view.isClickable()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		return view;
	}

	/** Taps the text (or the clickable row around it) as a person would. */
	public static void tap(View root, String text) {
		TextView view = find(root, text, true);
		assertNotNull("no view to tap shows " + text, view);
		// Clicks the clickable ancestor, so tapping a label inside a row clicks the row.
		clickable(view).performClick();
	}

	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** The city the start stores before any screen opens (StartActivity's default, Shenzhen). */
	public static void startedInShenzhen() {
		// Written straight into the city preferences, so screens opened afterwards read Shenzhen
		// without running the start screen.
		CityPrefs prefs = new CityPrefs(RuntimeEnvironment.getApplication());
		prefs.setCityName("深圳");
		prefs.setLatitude("22.551731");
		prefs.setLongitude("114.055593");
	}

	/** The detail of a course the search lists for Shenzhen, opened as the form and its list open it. */
	public static BallInfoActivity openCourse(int row) throws Exception {
		// The row is a position in the search's result list for Shenzhen.
		startedInShenzhen();
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		search.findViewById(R.id.bt_search).performClick();
		BallListAcitivity list = Robolectric.buildActivity(BallListAcitivity.class, nextStarted()).setup().get();
		shadowOf((ListView) list.findViewById(R.id.lv_ball)).performItemClick(row);
		BallInfoActivity course = Robolectric.buildActivity(BallInfoActivity.class, nextStarted()).setup().get();
		// The detail loads its course asynchronously, and callers may read ballInfo right away.
		AppTestSupport.waitFor(() -> course.ballInfo != null);
		return course;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The next activity the app starts, waiting for the app's threads. */
	public static Intent nextStarted() throws Exception {
		// A one-element array, because the lambda can't assign a local. Each poll takes the
		// started intent off the queue.
		Intent[] next = new Intent[1];
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}
}
