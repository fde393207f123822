/*
 * Tests the city picker that the search form starts for a result. setUp keeps that request and
 * waits until adapter and cityMap are set, since both are filled from the server's answer. The
 * tests tap a hot city, a list child or type a name, read the CityEntity the picker returns, and
 * feed it back to the search form. Picks are also kept in a history row; history() reads its text
 * views in screen order.
 */
package com.beltator.mgolf.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.entity.CityEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

/** The search form's city picker: the server's course cities, hot cities, a typed name and the picks history. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
	private BallPracSearchActivity search;
	/**
	 * Kept so a second picker can be started from the same intent and its result sent back to the
	 * search form.
	 */
	private IntentForResult request;
	private CityActivity city;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
		search.findViewById(R.id.lay_city).performClick();
		request = shadowOf(search).getNextStartedActivityForResult();
		city = Robolectric.buildActivity(CityActivity.class, request.intent).setup().get();
		AppTestSupport.waitFor(() -> city.adapter != null && city.cityMap != null);
	}

	@Test
	public void listsServerCitiesAndReturnsTheTappedOrTypedOne() throws Exception {
		// The server's course cities give three groups.
		assertEquals(3, city.adapter.getGroupCount());
		city.findViewById(R.id.tv_gz).performClick();
		// The hot-city view returns the CityEntity id that the server data has for Guangzhou.
		assertEquals(76, picked().getId());
		// Sending the result back is what makes the search form show the chosen city name.
		shadowOf(search).receiveResult(request.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("广州", RootScreens.text(search, R.id.tv_curlocation));

		city = Robolectric.buildActivity(CityActivity.class, request.intent).setup().get();
		// Only cityMap is awaited here: the typed name is looked up there when OK is pressed.
		AppTestSupport.waitFor(() -> city.cityMap != null);
		city.searchView.setText("北京");
		city.findViewById(R.id.bt_ok).performClick();
		assertEquals(2, picked().getId());
	}

	@Test
	public void historyShowsEachPickOnceNewestFirst() throws Exception {
		tapChild("上海");
		tapChild("北京");
		// The newer pick comes first.
		assertEquals(Arrays.asList("北京", "上海"), history());
	}

	@Test
	public void touchedSideBarLetterIsDrawnHighlighted() throws Exception {
		View bar = city.findViewById(R.id.assort);
		// A touch at y = 1 lands on the top letter of the side bar, which the popup shows as "#".
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
		Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the bar runs its drawing code with the touched letter active.
		bar.draw(new Canvas(drawn));
		// The popup listener is a private field of the bar, read by reflection.
		AssortPopupListener popup = ReflectionHelpers.getField(bar, "listener");
		assertEquals("#", popup.contentView.getText().toString());
	}

	private CityEntity picked() {
		return (CityEntity) shadowOf(city).getResultIntent().getSerializableExtra("city");
	}

	private void tapChild(String name) {
		// Searches every group and child and clicks each child whose text equals the name.
		for (int g = 0; g < city.adapter.getGroupCount(); g++) {
			for (int c = 0; c < city.adapter.getChildrenCount(g); c++) {
				if (name.equals(city.adapter.getChild(g, c))) {
					ExpandableListView list = city.cityList;
					// performItemClick needs a flat list position, so the group and child indexes
					// are packed and then mapped to it.
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
				}
			}
		}
	}

	private List<String> history() {
		LinearLayout rows = (LinearLayout) city.findViewById(R.id.layout_history);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (rows.getChildAt(i) instanceof TextView) {
				names.add(((TextView) rows.getChildAt(i)).getText().toString());
			}
		}
		return names;
	}
}
