package com.beltator.mgolf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=StartApp`. It does the host's part: starts the stand-in server, lets Robolectric
 * create MgApplication from the manifest, launches StartActivity and follows each activity started (on a first run it
 * taps the guide's enter button, as a person would) until the tab screen shows. It prints that screen's activity and
 * visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.prepare();
		Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Follows each activity started in turn. A start that never leads to the tab screen keeps
		// the loop waiting.
		while (!(current instanceof MainNowActivity)) {
			if (current instanceof GuideInterface) {
				GuideInterface guide = (GuideInterface) current;
				((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(guide.pages.size() - 1);
				guide.pages.get(guide.pages.size() - 1).findViewById(R.id.bt_enter).performClick();
			}
			Intent[] next = new Intent[1];
			AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
					.getNextStartedActivity()) != null);
			System.out.println("started " + next[0].getComponent().getClassName());
			// Throws if the started component is not an Activity.
			Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName())
					.asSubclass(Activity.class);
			current = Robolectric.buildActivity(type, next[0]).setup().get();
		}
		// Lets the home tab's requests come back.
		long end = System.currentTimeMillis() + 3000;
		AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);

		// The decor has to be laid out. Bitmap.createBitmap rejects a zero width or height.
		View decor = current.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(decor, texts);
		System.out.println("screen: " + current.getClass().getName() + "\n" + texts);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode makes this draw real pixels into the bitmap.
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, the project root under Maven.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen.png");
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// A hidden view hides its whole subtree, so nothing below it is listed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
