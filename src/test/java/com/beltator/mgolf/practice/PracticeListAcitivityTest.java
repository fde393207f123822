/*
 * Sets the current city to 深圳 with its coordinates, opens the home search in range mode and
 * follows its search button to the range list. The list must hold the names of the stored ranges
 * with city id 77. Typing a name narrows it to one, and clearing the box restores the full list. A
 * row opens the range page with its id and latitude. After another city is picked on the city
 * screen, the list shows the ranges with city id 76.
 */
package com.beltator.mgolf.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.beaginner.Screen;
import com.beltator.mgolf.city.CityActivity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's range search lists the ranges of the city, narrows them by name as one types, changes city and opens a
 * range.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeListAcitivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		Screen.cityDatabase();
		CityPrefs prefs = new CityPrefs(RuntimeEnvironment.getApplication());
		prefs.setCityName("深圳");
		prefs.setLatitude("22.551731");
		prefs.setLongitude("114.055593");
	}

	@Test
	public void searchListsTheCityRangesFiltersByNameChangesCityAndOpensOne() throws Exception {
		BallPracSearchActivity search = Robolectric.buildActivity(BallPracSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BallPracSearchActivity.class).putExtra("searchMode", 1)).setup().get();
		search.findViewById(R.id.bt_search).performClick();
		Intent next = Screen.next();
		assertEquals(PracticeListAcitivity.class.getName(), next.getComponent().getClassName());
		PracticeListAcitivity list = Robolectric.buildActivity(PracticeListAcitivity.class, next).setup().get();
		// Both sides are sorted, comma-joined names, so the order on screen does not matter.
		AppTestSupport.waitFor(() -> names(list).equals(ranges("77")));

		EditText box = (EditText) list.findViewById(R.id.auto_edit);
		box.setText("福田");
		// Filtering may happen after the text changes, so the test waits for the one match.
		AppTestSupport.waitFor(() -> names(list).equals("福田练习场"));
		// The clear button empties the box, restores the full list and hides the relayout view.
		list.findViewById(R.id.ivdel).performClick();
		assertEquals("", box.getText().toString());
		assertEquals(ranges("77"), names(list));
		assertEquals(View.GONE, list.findViewById(R.id.relayout).getVisibility());

		((ListView) list.findViewById(R.id.lv_ball)).performItemClick(null, 0, 0);
		next = Screen.next();
		assertEquals(PracInfoActivity.class.getName(), next.getComponent().getClassName());
		// Finds the stored range by the name of the list's first entity, to compare the extras it
		// passed.
		JsonObject range = StubServer.data().list("ranges").stream().filter(r -> r.get("rgname").getAsString()
				.equals(list.adapter.getEntity(0).getRgname())).findFirst().get();
		assertEquals(range.get("id").getAsString(), next.getStringExtra("rgid"));
		assertEquals(range.get("latitude").getAsString(), next.getStringExtra("latitude"));

		list.findViewById(R.id.tv_city).performClick();
		Intent pick = Screen.next();
		assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
		Activity city = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
		Screen.texts(city);
		city.findViewById(R.id.tv_gz).performClick();
		// Hands the city screen's result code and intent back to the list as its result for the
		// pick intent.
		shadowOf(list).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		AppTestSupport.waitFor(() -> names(list).equals(ranges("76")));
	}

	private static String names(PracticeListAcitivity list) {
		// Sorted so the comparison ignores list order.
		return list.items.stream().map(p -> p.getRgname()).sorted().collect(Collectors.joining(","));
	}

	/**
	 * Names of the stored ranges with the given city id, sorted and joined the same way as
	 * names().
	 */
	private static String ranges(String cityid) {
		List<JsonObject> all = StubServer.data().list("ranges");
		return all.stream().filter(r -> r.get("cityid").getAsString().equals(cityid)).map(r -> r.get("rgname").getAsString())
				.sorted().collect(Collectors.joining(","));
	}
}
