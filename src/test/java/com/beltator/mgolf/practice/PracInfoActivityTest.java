/*
 * Loads the city database and sets 深圳 as the current city, then opens the first stored range's
 * page and waits for its detail. One test reads the title, hours and an offer row, then the
 * weather passed to the weather screen, the two banner pages and a share toast. Another follows
 * the header to the details screen, the coach list, route planning and a phone call. Another
 * clicks offers as a guest and after signing in. The last opens the page from a home ad with only
 * the id, so the coordinates come from the range itself. Started screens are taken in order from
 * Screen.next.
 */
package com.beltator.mgolf.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RoutePlan;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.beaginner.CoachListActivity;
import com.beltator.mgolf.beaginner.Screen;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.myview.OrderDialogPractice;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.weather.WeatherActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A range's page: its banner, hours, weather and offers; its header leads to the range's details, coaches, route and
 * phone; an offer asks a guest to sign in and opens the order dialog for a user.
 */
@RunWith(RobolectricTestRunner.class)
public class PracInfoActivityTest {
	/**
	 * The first stored range; every assert compares against its fields.
	 */
	JsonObject range;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		Screen.cityDatabase();
		new CityPrefs(RuntimeEnvironment.getApplication()).setCityName("深圳");
		range = StubServer.data().list("ranges").get(0);
	}

	@Test
	public void rangeShowsBannerHoursWeatherAndOffers() throws Exception {
		PracInfoActivity info = open();
		assertEquals(range.get("rgname").getAsString(), text(info, R.id.tvtitle));
		// Two tab characters separate the label from the hours.
		assertEquals("营业时间\t\t" + range.get("stime").getAsString(), text(info, R.id.tv_stime));
		// Screen.texts collects the shown text, here one offer row's combined lines.
		assertTrue(Screen.texts(info).contains("记球卡\n球数：￥30/50颗粒\n购买 >"));

		// Weather and banner ads load separately, so the test waits for both.
		AppTestSupport.waitFor(() -> info.weatherList != null && info.advPager.getAdapter() != null);
		assertEquals(View.VISIBLE, info.findViewById(R.id.relayoutweather).getVisibility());
		info.findViewById(R.id.layout_towheather).performClick();
		Intent weather = Screen.next();
		assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
		// Four forecast entries reach the weather screen as a serialized list.
		assertEquals(4, ((ArrayList<?>) weather.getSerializableExtra("weatherList")).size());
		assertEquals(2, info.advPager.getAdapter().getCount());
		Screen.texts(info);
		((ViewGroup) info.advPager).getChildAt(0).performClick();
		// A banner tap starts a screen with the range's image.
		assertEquals(range.get("rgimg").getAsString(), Screen.next().getStringExtra("imgUri"));

		// The share button is found by its label anywhere in the window.
		Screen.tap(info.getWindow().getDecorView(), info.getString(R.string.begin_share));
		AppTestSupport.waitFor(() -> info.getString(R.string.share_sucess).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void headerOpensDetailsCoachesRouteAndCall() throws Exception {
		PracInfoActivity info = open();
		info.findViewById(R.id.layout_detail).performClick();
		// Builds the details screen from the intent that the header tap started, so it gets the
		// same extras.
		PracTagDetailActivity tags = Robolectric.buildActivity(PracTagDetailActivity.class, Screen.next()).setup().get();
		JsonObject detail = range.getAsJsonObject("detail");
		// The tee count is shown with 个 and the floor count with 层, both loaded asynchronously.
		AppTestSupport.waitFor(() -> (detail.get("teenum").getAsString() + "个").equals(text(tags, R.id.tv_teenum)));
		assertEquals(detail.get("teeflo").getAsString() + "层", text(tags, R.id.tv_teeflo));

		info.findViewById(R.id.layout_coachs).performClick();
		Intent coaches = Screen.next();
		assertEquals(CoachListActivity.class.getName(), coaches.getComponent().getClassName());
		assertEquals(range.get("id").getAsString(), coaches.getStringExtra("pracid"));
		info.findViewById(R.id.layout_native).performClick();
		Intent route = Screen.next();
		assertEquals(RoutePlan.class.getName(), route.getComponent().getClassName());
		assertEquals(range.get("rgaddr").getAsString(), route.getStringExtra("balladdress"));

		// The phone row opens a dialog showing the number; confirming it starts a tel: intent.
		info.findViewById(R.id.layout_phone).performClick();
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(range.get("mobile").getAsString(), shadowOf(call).getMessage().toString());
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("tel:" + range.get("mobile").getAsString(), Screen.next().getDataString());
	}

	@Test
	public void offerAsksAGuestToSignInAndOpensTheOrderDialogForAUser() throws Exception {
		PracInfoActivity info = open();
		ListView offers = (ListView) info.findViewById(R.id.lv_distributor);
		// Position 2 is an offer row; a guest is sent to sign in with from "other".
		offers.performItemClick(null, 2, 0);
		Intent login = Screen.next();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("other", login.getStringExtra("from"));

		// Makes a phone number unique by the user count; for example, 5 users give 13910001005.
		AppTestSupport.signIn("1391000" + (1000 + StubServer.data().list("users").size()), "range");
		for (int row = 1; row <= 2; row++) {
			offers.performItemClick(null, row, 0);
			Intent order = Screen.next();
			assertEquals(OrderDialogPractice.class.getName(), order.getComponent().getClassName());
			assertEquals(row == 1 ? "practiceMember" : "practice", order.getStringExtra("type"));
			// List positions are one past the adapter index, so position 1 is entity 0, which is
			// the member offer.
			assertEquals(info.adapter.getEntity(row - 1).getId(), ((PracDistriEntity) order.getSerializableExtra("entity")).getId());
			assertEquals(range.get("id").getAsString(), order.getStringExtra("rgid"));
		}
	}

	@Test
	public void fromAHomeAdTheRangeTakesItsOwnPlaceAndWeather() throws Exception {
		// Without coordinate extras and with from MainActivity, the route must take its
		// coordinates from the loaded range.
		PracInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), PracInfoActivity.class)
				.putExtra("rgid", range.get("id").getAsString()).putExtra("from", "MainActivity"));
		AppTestSupport.waitFor(() -> info.findViewById(R.id.relayoutweather).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.layout_native).performClick();
		Intent route = Screen.next();
		assertEquals(range.get("latitude").getAsString(), route.getStringExtra("latitude"));
		assertEquals(range.get("longitude").getAsString(), route.getStringExtra("longitude"));
	}

	private PracInfoActivity open() throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), PracInfoActivity.class)
				.putExtra("rgid", range.get("id").getAsString()).putExtra("latitude", range.get("latitude").getAsString())
				.putExtra("longitude", range.get("longitude").getAsString()));
	}

	private PracInfoActivity open(Intent intent) throws Exception {
		PracInfoActivity info = Robolectric.buildActivity(PracInfoActivity.class, intent).setup().get();
		// Waits for the range detail fetched from the stub server.
		AppTestSupport.waitFor(() -> info.detail != null);
		Screen.texts(info);
		return info;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
