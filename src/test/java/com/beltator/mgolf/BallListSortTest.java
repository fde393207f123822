/*
 * Feeds BallListAcitivity three hand-built courses through the balls extra, with no server call,
 * and checks the adapter's order after each tab click. Prices and distances are chosen so each
 * sort gives one clear order: by price 900, 600, 300 gives ids 3,1,2; by distance 3.2, 12.5, 30.0
 * also gives 3,1,2, and each second tap reverses it.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The course result list sorts by price (first tap highest, then lowest first) and by distance (first tap nearest,
 * then farthest first).
 */
@RunWith(RobolectricTestRunner.class)
public class BallListSortTest {

	@Test
	public void priceAndDistanceTabsSortTheCourses() {
		ArrayList<BallDetailEntity> balls = new ArrayList<BallDetailEntity>();
		balls.add(ball(1, 600, 12.5));
		balls.add(ball(2, 300, 30.0));
		balls.add(ball(3, 900, 3.2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BallListAcitivity.class)
				.putExtra("cityname", "深圳").putExtra("balltitle", "深圳").putExtra("balls", balls);
		BallListAcitivity list = Robolectric.buildActivity(BallListAcitivity.class, intent).setup().get();

		list.findViewById(R.id.two).performClick();
		assertEquals("3,1,2", order(list));
		// A second tap on the same tab flips the direction rather than applying the same sort
		// again.
		list.findViewById(R.id.two).performClick();
		assertEquals("2,1,3", order(list));
		// Switching to the distance tab starts it in its first direction, whatever state the price
		// tab was left in.
		list.findViewById(R.id.three).performClick();
		assertEquals("3,1,2", order(list));
		list.findViewById(R.id.three).performClick();
		assertEquals("2,1,3", order(list));
	}

	private static BallDetailEntity ball(int id, int price, double distance) {
		BallDetailEntity ball = new BallDetailEntity();
		ball.setId(id);
		ball.setBallname("球场" + id);
		ball.setPrice(price);
		ball.setDistance(distance);
		return ball;
	}

	private static String order(BallListAcitivity list) {
		StringBuilder ids = new StringBuilder();
		// Reads through getBallDetail, so it sees the sorted data even if the ListView has not
		// redrawn.
		for (int i = 0; i < list.adapter.getCount(); i++) {
			ids.append(i > 0 ? "," : "").append(list.adapter.getBallDetail(i).getId());
		}
		return ids.toString();
	}
}
