/*
 * Drives product search from PreferBuySeearch: typing a keyword and tapping the search button
 * starts PreBuySearResProList with the first page of matches in the intent. The second test opens
 * the results screen from that intent and pages through it. setUp prepares the app and stores the
 * twelve trips from ShopScreens.addTrips. Both tests search for the keyword those trips share. The
 * search helper polls for the started intent, because the search finishes asynchronously.
 */
package com.beltator.mgolf.prefrentbuy;

import static com.beltator.mgolf.prefrentbuy.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Product search: a keyword's first page opens the results, which page on; keywords searched come back as
 * suggestions, and a keyword without products says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// addTrips returns early when trips are already stored, so calling it before each test
		// does not add a second set.
		ShopScreens.addTrips();
	}

	@Test
	public void keywordOpensItsResultsAndIsSuggestedLater() throws Exception {
		Intent results = search("球旅线路");
		assertEquals(PreBuySearResProList.class.getName(), results.getComponent().getClassName());
		// The intent carries the first page, ten of the twelve matching trips, and the rest come
		// later by paging.
		assertEquals(10, ((ArrayList<?>) results.getSerializableExtra("proList")).size());
		assertEquals(2, results.getIntExtra("maxItems", 0));

		// This is a fresh search screen. Typing part of the earlier keyword shows the suggestion
		// list, which only works if the first search kept that keyword.
		PreferBuySeearch again = Robolectric.buildActivity(PreferBuySeearch.class).setup().get();
		again.searchEdit.setText("线路");
		assertEquals(View.VISIBLE, again.suggestListView.getVisibility());
		// Tapping suggestion 0 puts the whole earlier keyword into the edit box.
		tap(again.suggestListView, 0);
		assertEquals("球旅线路", again.searchEdit.getText().toString());
		// A keyword that matches no product shows the toast and starts no results screen.
		again.searchEdit.setText("没有这种商品");
		again.findViewById(R.id.search_button).performClick();
		AppTestSupport.waitFor(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void resultsPageOnAndOpenAProduct() throws Exception {
		PreBuySearResProList results = Robolectric.buildActivity(PreBuySearResProList.class, search("球旅线路")).setup().get();
		assertEquals("搜索[球旅线路]的结果", ShopScreens.text(results, R.id.tvtitle));
		// Pulling up past the end loads the second page, so the list grows from 10 to 12 rows.
		ShopScreens.pull(results.listView, true);
		AppTestSupport.waitFor(() -> results.adapter.getCount() == 12);
		assertEquals("球旅线路10", results.resultList.get(9).getProname());
		assertEquals("球旅线路12", results.resultList.get(11).getProname());
		// A third pull finds nothing left, and the toast says so.
		ShopScreens.pull(results.listView, true);
		AppTestSupport.waitFor(() -> "已没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// Position 1 of the inner list opens resultList index 0, so the first result sits one
		// position in.
		tap((ListView) results.listView.findViewById(android.R.id.list), 1);
		assertEquals(results.resultList.get(0).getProid() + "", ShopScreens.nextStarted(InfoproActivity.class).getStringExtra("proid"));
	}

	/** Searches from the shop's search screen; the screen the results open. */
	private static Intent search(String keyword) throws Exception {
		PreferBuySeearch search = Robolectric.buildActivity(PreferBuySeearch.class).setup().get();
		search.searchEdit.setText(keyword);
		search.findViewById(R.id.search_button).performClick();
		// The lambda cannot assign a local, so a one-slot array carries out the intent that
		// waitFor finds.
		Intent[] next = new Intent[1];
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null);
		return next[0];
	}
}
