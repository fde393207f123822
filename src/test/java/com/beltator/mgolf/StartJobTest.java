/*
 * Robolectric tests of the app's launch and of leaving the tab screen. The first test runs the
 * splash and follows each started intent through nextStarted. On the way it checks the copied
 * database and the stored city, the guide's enter button, and the first server event on the home
 * tab. A second launch in the same test must go straight to the tabs. The other test presses back
 * on the tabs. shows walks the view tree for a visible text.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.server.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start job: the splash copies the city database and waits for the location, then the first run shows the
 * guide, whose last page enters the tab screen with the server's events on its home tab; a later run skips the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void splashLeadsToGuideOnceThenToTabsWithServerEvents() throws Exception {
		// setup() runs the activity through create, start and resume, so whatever the splash
		// starts is queued on the application's shadow.
		Robolectric.buildActivity(StartActivity.class).setup();
		Intent next = nextStarted();
		assertEquals(GuideInterface.class.getName(), next.getComponent().getClassName());
		assertTrue(new File("/data/data/com.beltator.mgolf/databases/mgolf.db3").exists());
		// The lookup goes through CityDao, so it reads the database file checked just above.
		assertEquals(77, new CityDao(RuntimeEnvironment.getApplication()).getCityByName("深圳").getId());
		assertEquals("深圳", new CityPrefs(RuntimeEnvironment.getApplication()).getCityName());

		GuideInterface guide = Robolectric.buildActivity(GuideInterface.class, next).setup().get();
		// The enter button on the last guide page is clicked directly, without paging the
		// ViewPager to it.
		guide.pages.get(guide.pages.size() - 1).findViewById(R.id.bt_enter).performClick();
		next = nextStarted();
		assertEquals(MainNowActivity.class.getName(), next.getComponent().getClassName());
		Activity tabs = Robolectric.buildActivity(MainNowActivity.class, next).setup().get();
		// The expected title is read from the server's data, so the check follows whatever events
		// it holds; only the first event is looked for.
		String title = StubServer.data().list("events").get(0).get("title").getAsString();
		AppTestSupport.waitFor(() -> shows(tabs.getWindow().getDecorView(), title));

		// This second launch comes after the guide was entered in this test, and it must skip the
		// guide.
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(MainNowActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backOnTheTabsAsksBeforeLeaving() throws Exception {
		Activity tabs = Robolectric.buildActivity(MainNowActivity.class).setup().get();
		// Both the down and the up event are sent, so the check holds whichever of the two the
		// screen acts on.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Not finishing, with a dialog showing, means back asked first instead of closing.
		assertFalse(tabs.isFinishing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
	 * removes each intent it returns, so the intent that ended the wait is the one returned.
	 */
	private static Intent nextStarted() throws Exception {
		Intent[] next = new Intent[1];
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Depth-first search for a TextView whose text equals the given one exactly; isShown also
	 * needs every ancestor visible, and the first match returns true.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
