package com.beltator.mgolf.prefrentbuy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A product's comments, newest first: pulling down refreshes the first page, pulling up adds the next until none is
 * left; a product without comments shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreCommentListTest {

	@Test
	public void commentsRefreshNewestFirstAndPageOn() throws Exception {
		AppTestSupport.prepare();
		// Twelve comments, days 10 to 21, so the first page of 10 holds days 21 down to 12.
		for (int day = 10; day < 22; day++) {
			comment(day);
		}
		MoreCommentList comments = open("95");
		AppTestSupport.waitFor(() -> comments.commentAdapter.getCount() == 10);
		// A comment added after loading shows only once the list is pulled down.
		comment(22);
		ShopScreens.pull(comments.commentListView, false);
		AppTestSupport.waitFor(() -> comments.commentAdapter.getComment(0).getContent().equals("评论22"));
		// After the refresh the first page is 22 down to 13, so 12, 11 and 10 come on the next
		// page, making 13 rows.
		assertEquals("评论13", comments.commentAdapter.getComment(9).getContent());
		ShopScreens.pull(comments.commentListView, true);
		AppTestSupport.waitFor(() -> comments.commentAdapter.getCount() == 13);
		assertEquals("评论10", comments.commentAdapter.getComment(12).getContent());
		// Nothing is left to load, so pulling up again only toasts.
		ShopScreens.pull(comments.commentListView, true);
		AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

		// Product 96 has no comments: the empty view shows with a toast.
		MoreCommentList none = open("96");
		AppTestSupport.waitFor(() -> none.relativeLayout.getVisibility() == View.VISIBLE);
		assertEquals("暂无评论", ShadowToast.getTextOfLatestToast());
	}

	/** The comments as the product detail opens them. */
	private static MoreCommentList open(String proId) {
		return Robolectric.buildActivity(MoreCommentList.class, new Intent().putExtra("proid", proId).putExtra("reltab", "deal"))
				.setup().get();
	}

	/** A comment on product 95 (none in the data) written on the day given in May. */
	private static void comment(int day) {
		JsonObject c = new JsonObject();
		// Days stay two digits because day is never below 10, so addtime keeps one width and
		// orders newest first.
		for (String[] kv : new String[][] { { "reltab", "deal" }, { "proid", "95" }, { "content", "评论" + day },
				{ "addtime", "2024-05-" + day + " 10:00" }, { "level", "5" }, { "vip", "0" } }) {
			c.addProperty(kv[0], kv[1]);
		}
		StubServer.data().add("comments", c);
	}
}
