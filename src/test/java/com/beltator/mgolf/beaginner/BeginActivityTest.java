/*
 * Tests the academy tab against the server's "knowledge" rows. The feed test checks that the
 * newest article is shown and opens it. The header test checks the type extra each category button
 * sends, the coach and college buttons, and the video category's own list. The paging test adds
 * rows up to twelve and scrolls to the end twice, until no rows are left. scrollToEnd fakes the
 * end of a scroll by calling the list's scroll listener.
 */
package com.beltator.mgolf.beaginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The academy tab: its feed of the newest articles pages on by the last id, and its header opens the categories, the
 * coaches and the colleges; a category lists its own articles.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void feedShowsNewestArticlesAndOpensOne() throws Exception {
		BeginActivity begin = Robolectric.buildActivity(BeginActivity.class, new Intent()).setup().get();
		AppTestSupport.waitFor(() -> begin.adapter.getCount() > 0);
		// The newest article is the row with the highest id.
		JsonObject newest = Collections.max(StubServer.data().list("knowledge"), Comparator.comparing(k -> k.get("id").getAsInt()));
		assertTrue(Screen.texts(begin).contains(newest.get("title").getAsString()));

		ListView list = (ListView) begin.findViewById(R.id.beginner_list);
		// Position 1, not 0, must hold the newest article, as the intent's knowid shows.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent next = Screen.next();
		assertEquals(BeginnerInfoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(newest.get("id").getAsString(), next.getStringExtra("knowid"));
	}

	@Test
	public void headerOpensCategoriesCoachesAndColleges() throws Exception {
		BeginActivity begin = Robolectric.buildActivity(BeginActivity.class, new Intent()).setup().get();
		// Pairs of button id and the type extra it must send; type 1 has no button here.
		int[][] types = { { R.id.bt_jq, 0 }, { R.id.bt_xy, 2 }, { R.id.bt_zq, 3 }, { R.id.bt_zb, 4 } };
		for (int[] type : types) {
			begin.findViewById(type[0]).performClick();
			// The -1 default makes a missing extra fail instead of passing as 0.
			assertEquals(type[1], Screen.next().getIntExtra("type", -1));
		}
		begin.findViewById(R.id.bt_lb).performClick();
		assertEquals(CoachListActivity.class.getName(), Screen.next().getComponent().getClassName());
		begin.findViewById(R.id.bt_sh).performClick();
		assertEquals(CollegeListActivity.class.getName(), Screen.next().getComponent().getClassName());

		// bt_zq sends type 3, the category opened here.
		begin.findViewById(R.id.bt_zq).performClick();
		BegKnowledge videos = Robolectric.buildActivity(BegKnowledge.class, Screen.next()).setup().get();
		assertEquals("视频专区", ((TextView) videos.findViewById(R.id.ac_title)).getText().toString());
		AppTestSupport.waitFor(() -> videos.adapter.getCount() > 0);
		String ids = "";
		for (int i = 0; i < videos.adapter.getCount(); i++) {
			ids += videos.adapter.getItemAt(i).getId() + ",";
		}
		// The reduce puts each id in front of those before it, reversing server order: type-3 rows
		// with ids 4 then 7 give "7,4,", the order the list must show.
		assertEquals(StubServer.data().list("knowledge").stream().filter(k -> k.get("type").getAsInt() == 3)
				.map(k -> k.get("id").getAsString() + ",").reduce("", (a, b) -> b + a), ids);
		((ListView) videos.findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertEquals(videos.adapter.getItemAt(0).getId() + "", Screen.next().getStringExtra("knowid"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() throws Exception {
		// Adds type-1 rows only when the server holds fewer than twelve, so the feed needs a
		// second page.
		for (int i = StubServer.data().list("knowledge").size(); i < 12; i++) {
			JsonObject row = new JsonObject();
			row.addProperty("type", 1);
			row.addProperty("title", "球场礼仪 " + i);
			StubServer.data().add("knowledge", row);
		}
		BeginActivity begin = Robolectric.buildActivity(BeginActivity.class, new Intent()).setup().get();
		// The first page holds ten rows.
		AppTestSupport.waitFor(() -> begin.adapter.getCount() == 10);
		scrollToEnd(begin);
		int all = StubServer.data().list("knowledge").size();
		AppTestSupport.waitFor(() -> begin.adapter.getCount() == all);
		// The server's first row ends the list, since the feed runs newest first.
		assertEquals(StubServer.data().list("knowledge").get(0).get("id").getAsInt(), begin.adapter.getItemAt(all - 1).getId());
		scrollToEnd(begin);
		// The toast and the unchanged count show that the last scroll loaded nothing.
		AppTestSupport.waitFor(() -> "已没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(all, begin.adapter.getCount());
	}

	private static void scrollToEnd(BeginActivity begin) {
		ListView list = (ListView) begin.findViewById(R.id.beginner_list);
		list.setSelection(list.getCount() - 1);
		Screen.texts(begin);
		// The listener is read from AbsListView's private field and called with the idle state, as
		// when a real scroll stops at the end.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
