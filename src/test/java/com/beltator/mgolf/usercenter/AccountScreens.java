package com.beltator.mgolf.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

/** What the account-screen tests share: tapping a view by the onClick its layout binds, texts, starts, server rows. */
final class AccountScreens {
	private AccountScreens() {
	}

	/** Taps the view whose layout binds android:onClick="method". */
	static void tap(Activity activity, String method) {
		// The search is depth first from the decor view, so the first view binding the method
		// wins.
		View view = find(activity.getWindow().getDecorView(), method);
		if (view == null) {
			throw new AssertionError("no view binds " + method);
		}
		view.performClick();
	}

	private static View find(View view, String method) {
		Object click = shadowOf(view).getOnClickListener();
		// This matches the listener Android builds for android:onClick in a layout, by its class
		// name and its private mMethodName field. Views given a listener in code never match.
		if (click != null && click.getClass().getSimpleName().equals("DeclaredOnClickListener")
				&& method.equals(ReflectionHelpers.getField(click, "mMethodName"))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), method);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger's slow drag from the middle of the view by dy pixels (up when negative), held still before it lifts. */
	static void drag(View view, float dy) {
		// Ten moves come 50 ms apart, then the finger is held still until 1000 ms, so the lift
		// carries no velocity and starts no fling. With dy = -1000, each move goes 100 px up.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static Intent nextStarted() throws Exception {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand out what it polled. Each call consumes the
		// started intent it returns.
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	static IntentForResult nextForResult(Activity activity) throws Exception {
		IntentForResult[] next = new IntentForResult[1];
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
		return next[0];
	}

	/** A code other than the one last texted to the mobile. */
	static String wrongCode(String mobile) {
		// Whatever code was last sent, this returns a different six-digit string.
		return "000000".equals(StubServer.lastCode(mobile)) ? "111111" : "000000";
	}

	/** Adds a row of key/value pairs to a table of the stand-in server. */
	static JsonObject add(String table, String... kv) {
		JsonObject row = new JsonObject();
		// The varargs are read as key, value pairs, so an odd count throws. Every value is stored
		// as a string.
		for (int i = 0; i < kv.length; i += 2) {
			row.addProperty(kv[i], kv[i + 1]);
		}
		return StubServer.data().add(table, row);
	}

	/** The server's row of a signed-in user. */
	static JsonObject user(String uid) {
		return row("users", "id", uid);
	}

	static JsonObject row(String table, String key, String value) {
		// Rows without the key are skipped, values are compared as strings, and the first match
		// wins. Returns null when nothing matches.
		return StubServer.data().list(table).stream().filter(r -> r.has(key) && r.get(key).getAsString().equals(value))
				.findFirst().orElse(null);
	}
}
