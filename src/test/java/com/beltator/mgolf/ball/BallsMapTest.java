/*
 * Tests the map reached from the course list. It builds the list from two courses made here, opens
 * the map from its map button, and taps the second marker. The popup's click must then open that
 * course, and the course's route button must pass the course's coordinates on. Only the course
 * screen loads from the server, so prepare runs just before it.
 */
package com.beltator.mgolf.ball;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallInfoActivity;
import com.beltator.mgolf.BallListAcitivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.RoutePlan;
import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The course list's map marks each course; a marker's popup names it and opens it, and the route to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BallsMapTest {

	@Test
	public void markerPopupOpensItsCourseAndItsRoute() throws Exception {
		// The courses are made here and passed as the serializable "balls" extra, so the list and
		// the map show exactly these two.
		ArrayList<BallDetailEntity> balls = new ArrayList<BallDetailEntity>();
		balls.add(ball(1, "深圳湾高尔夫球会", "22.5201", "113.9503"));
		balls.add(ball(2, "观澜山水高尔夫", "22.7223", "114.0588"));
		BallListAcitivity list = Robolectric.buildActivity(BallListAcitivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BallListAcitivity.class).putExtra("cityname", "深圳").putExtra("balltitle", "深圳").putExtra("balls", balls)).setup().get();
		list.findViewById(R.id.bt_map).performClick();
		BallsMapActivity map = Robolectric.buildActivity(BallsMapActivity.class, BallScreens.nextStarted()).setup().get();

		// The marker overlay is taken to be the map's first overlay.
		BallMarkerOverlay markers = (BallMarkerOverlay) map.mapView.getOverlays().get(0);
		// Tapping index 1 picks the second course, so the popup text must be its name.
		markers.onTap(1);
		assertEquals("观澜山水高尔夫", map.cacheView.getText().toString());
		// Although index 0 is passed, the course opened has id "2", the marker tapped last.
		new BallsMapPopupClickListener(map).onClickedPopup(0);
		Intent next = BallScreens.nextStarted();
		assertEquals(BallInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("ballid"));

		AppTestSupport.prepare();
		BallInfoActivity course = Robolectric.buildActivity(BallInfoActivity.class, next).setup().get();
		// The course screen has loaded once its name shows anywhere in its window.
		AppTestSupport.waitFor(() -> RootScreens.find(course.getWindow().getDecorView(), "观澜山水高尔夫") != null);
		course.findViewById(R.id.head_layout_nagtive).performClick();
		Intent route = BallScreens.nextStarted();
		assertEquals("22.7223", route.getStringExtra("latitude"));
		assertEquals("114.0588", route.getStringExtra("longitude"));
		// RoutePlan is only built from the route intent; nothing is asserted about it.
		Robolectric.buildActivity(RoutePlan.class, route).setup();
	}

	/**
	 * Fills only id, name and coordinates, the fields these screens read in this test.
	 */
	private static BallDetailEntity ball(int id, String name, String latitude, String longitude) {
		BallDetailEntity ball = new BallDetailEntity();
		ball.setId(id);
		ball.setBallname(name);
		ball.setLatitude(latitude);
		ball.setLongitude(longitude);
		return ball;
	}
}
