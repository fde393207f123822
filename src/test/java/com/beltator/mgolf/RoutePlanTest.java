/*
 * Opens the first Shenzhen course, clicks its navigation header and builds RoutePlan from the
 * started intent, waiting until the node button shows that a route is ready. The node button then
 * steps through the route's ends, the start first and the course second.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The route from the course detail: located, a driving route to the course, and its two ends shown in turn. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

	@Test
	public void drivingRouteRunsFromHereToTheCourse() throws Exception {
		AppTestSupport.prepare();
		BallInfoActivity course = RootScreens.openCourse(0);
		course.findViewById(R.id.head_layout_nagtive).performClick();
		RoutePlan plan = Robolectric.buildActivity(RoutePlan.class, RootScreens.nextStarted()).setup().get();
		AppTestSupport.waitFor(() -> plan.nodeButton.getVisibility() == View.VISIBLE);
		assertEquals("深圳湾高尔夫球会", RootScreens.text(plan, R.id.tvtitle));
		// Latitude in micro-degrees: the course's 22.520100 from the search list times 10^6 gives
		// 22520100.
		assertEquals(22520100, plan.endPoint.getLatitudeE6());
		plan.nodeButton.performClick();
		assertEquals("起点", plan.popupTitleText.getText().toString());
		plan.nodeButton.performClick();
		assertEquals("深圳湾高尔夫球会", plan.popupTitleText.getText().toString());
	}
}
