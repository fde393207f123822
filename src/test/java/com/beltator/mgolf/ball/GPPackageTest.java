/*
 * Tests a course's group-buy packages against the server data that prepare sets up before each
 * test. The list test taps the second of two packages and checks the extras sent to the detail.
 * The detail test checks the shown title and prices. Ordering goes to the login while signed out
 * and to the order form after signIn. detail() opens the detail as the list would.
 */
package com.beltator.mgolf.ball;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.PackDetailEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A course's group-buy packages: the list opens a package's detail, whose order button opens the order form for a
 * signed-in user and the login for anyone else.
 */
@RunWith(RobolectricTestRunner.class)
public class GPPackageTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void listOpensThePackageDetail() throws Exception {
		GPListActivity list = Robolectric.buildActivity(GPListActivity.class,
				new Intent().putExtra("ballid", "1").putExtra("title", "深圳湾高尔夫球会")).setup().get();
		ListView packs = (ListView) list.findViewById(R.id.lv_pack);
		// Waits until exactly two packages are listed, the count the tap below depends on.
		AppTestSupport.waitFor(() -> packs.getCount() == 2);
		// Row 1 is the second package, so the detail gets packid "2" with its title and the
		// course's id.
		BallScreens.tap(packs, 1);
		Intent next = BallScreens.nextStarted();
		assertEquals(GPDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("packid"));
		assertEquals("深圳湾18洞午餐套餐", next.getStringExtra("title"));
		assertEquals("1", next.getStringExtra("ballid"));
	}

	@Test
	public void detailShowsThePackageAndOrdersItWhenSignedIn() throws Exception {
		GPDetailActivity detail = detail();
		assertEquals("深圳湾18洞午餐套餐", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		// Two prices on two lines, weekday first, then weekend.
		assertEquals("平日 ￥780\n周末 ￥980", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
		// toOrder is called directly as a click handler with no view; no user is signed in yet, so
		// it opens the login.
		detail.toOrder(null);
		Intent login = BallScreens.nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The "from" and "packid" extras let the login route back to this package.
		assertEquals("GPDetailActivity", login.getStringExtra("from"));
		assertEquals("2", login.getStringExtra("packid"));

		// Signing in on the same detail screen turns the next order tap into the order form.
		AppTestSupport.signIn("13800000001", "secret");
		detail.toOrder(null);
		Intent order = BallScreens.nextStarted();
		assertEquals(GPToOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order form gets the whole loaded package as a serializable extra, not only its id.
		assertEquals("深圳湾18洞午餐套餐", ((PackDetailEntity) order.getSerializableExtra("packdetail")).getTitle());
		assertEquals("1", order.getStringExtra("ballid"));
	}

	/** A package's detail, opened as the package list opens it. */
	static GPDetailActivity detail() throws Exception {
		// The extras match those the list sends for package 2.
		GPDetailActivity detail = Robolectric.buildActivity(GPDetailActivity.class, new Intent().putExtra("packid", "2")
				.putExtra("title", "深圳湾18洞午餐套餐").putExtra("ballid", "1")).setup().get();
		// Returns only after packDetail is loaded, so callers can order right away.
		AppTestSupport.waitFor(() -> detail.packDetail != null);
		return detail;
	}
}
