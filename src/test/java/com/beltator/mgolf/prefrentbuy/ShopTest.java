/*
 * Robolectric tests of the shop screens against the stub server. setUp adds the stub's trip
 * products, which the category tests page through. The home screen's adapter is created once its
 * load succeeds; offline it waits for a connectivity broadcast. The category list and each pager
 * fragment page through their products and re-sort them from the first page. The network helper
 * rewrites the shadow ConnectivityManager's state, and prices flattens an adapter range into one
 * string for compact checks.
 */
package com.beltator.mgolf.prefrentbuy;

import static com.beltator.mgolf.prefrentbuy.ShopScreens.nextStarted;
import static com.beltator.mgolf.prefrentbuy.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.widget.GridView;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.event.EventMainTest;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop: the home's hot products and category buttons (loaded once the network is back when it started offline),
 * a category's list sorted by price and paged, and the category pager with its sort options, each page keeping its
 * own products.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		ShopScreens.addTrips();
	}

	@Test
	public void homeListsHotProductsAndOpensThemAndCategories() throws Exception {
		PreBuyNewOnline2 home = Robolectric.buildActivity(PreBuyNewOnline2.class).setup().get();
		AppTestSupport.waitFor(() -> home.adapter != null);
		// The home adapter holds exactly the products flagged hot in the stub data.
		assertEquals(StubServer.data().list("products").stream().filter(p -> p.get("hot").getAsInt() == 1).count(), home.adapter.getCount());
		// Row 1 opens the adapter's product 0, so one row sits ahead of the products.
		tap(home.listView, 1);
		assertEquals(home.adapter.getProduct(0).getProid() + "", nextStarted(InfoproActivity.class).getStringExtra("proid"));
		home.listView.findViewById(R.id.bt_qiulv).performClick();
		// The category button opens the list with type 4, which the list titles "球旅".
		assertEquals(4, nextStarted(ShopListActivity.class).getIntExtra("type", 0));
	}

	@Test
	public void homeStartedOfflineLoadsWhenTheNetworkReturns() throws Exception {
		// Both networks are marked down before the screen starts, so its first load gives way to
		// the net_tip toast.
		network(ConnectivityManager.TYPE_MOBILE, State.DISCONNECTED);
		network(ConnectivityManager.TYPE_WIFI, State.DISCONNECTED);
		PreBuyNewOnline2 home = Robolectric.buildActivity(PreBuyNewOnline2.class).setup().get();
		assertEquals(home.getString(R.string.net_tip), ShadowToast.getTextOfLatestToast());
		network(ConnectivityManager.TYPE_WIFI, State.CONNECTED);
		// Connectivity alone doesn't trigger a load; it is this broadcast that makes the screen
		// load its products.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppTestSupport.waitFor(() -> home.adapter != null);
	}

	@Test
	public void categoryListSortsByPriceAndPages() throws Exception {
		ShopListActivity shop = Robolectric.buildActivity(ShopListActivity.class, new Intent().putExtra("type", 4)).setup().get();
		assertEquals("球旅", ShopScreens.text(shop, R.id.tvtitle));
		// The first page holds 10 products, cheapest first, starting at 100.
		AppTestSupport.waitFor(() -> shop.adapter.getCount() == 10 && prices(shop.adapter, 0, 1).equals("100"));
		shop.findViewById(R.id.two).performClick();
		// The "two" button sorts highest first, starting at 1200.
		AppTestSupport.waitFor(() -> shop.adapter.getCount() == 10 && prices(shop.adapter, 0, 1).equals("1200"));
		ShopScreens.pull(shop.listView, true);
		// Pulling up adds a page, and the last 2 items bring the total to 12; the tail 300,200,100
		// confirms the descending order.
		AppTestSupport.waitFor(() -> shop.adapter.getCount() == 12);
		assertEquals("300,200,100", prices(shop.adapter, 9, 3));
		ShopScreens.pull(shop.listView, true);
		AppTestSupport.waitFor(() -> "已没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// The pull view wraps a ListView under android.R.id.list, and taps go to that inner list.
		tap((ListView) shop.listView.findViewById(android.R.id.list), 1);
		assertEquals(shop.adapter.getProduct(0).getProid() + "", nextStarted(InfoproActivity.class).getStringExtra("proid"));
	}

	/** Nothing in the app opens this pager: it is opened here as the manifest allows. */
	@Test
	public void pagerLoadsThePickedCategoryAndSortsThatPage() throws Exception {
		PreBuyNewOnline pager = Robolectric.buildActivity(PreBuyNewOnline.class).setup().get();
		ProductAdapter first = pager.fragments.get(0).adapter;
		AppTestSupport.waitFor(() -> first.getCount() > 0);
		// The first page's prices are saved here so the end of the test can show that sorting
		// another page left them alone.
		String firstPrices = prices(first, 0, first.getCount());
		pager.findViewById(R.id.tv_top).performClick();
		GridView menu = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.GridView1);
		// Item 4 of the category menu selects the fifth fragment.
		menu.getAdapter().getView(4, null, menu).findViewById(R.id.tv_menu).performClick();
		ProductListFragment trips = pager.fragments.get(4);
		AppTestSupport.waitFor(() -> trips.adapter.getCount() == 10 && prices(trips.adapter, 0, 1).equals("100"));

		// 价格最高
		pager.findViewById(R.id.bt_option).performClick();
		tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list), 0);
		AppTestSupport.waitFor(() -> trips.adapter.getCount() == 10 && prices(trips.adapter, 0, 1).equals("1200"));
		// Dragging up by 600 pixels reaches the bottom and loads the next page.
		EventMainTest.pull(trips.getView(), -600);
		AppTestSupport.waitFor(() -> trips.adapter.getCount() == 12);
		EventMainTest.pull(trips.getView(), -600);
		AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, trips.adapter.getCount());
		assertEquals(firstPrices, prices(first, 0, first.getCount()));
	}

	private static void network(int type, State state) {
		// Installs a NetworkInfo for one network type whose DetailedState matches the state:
		// CONNECTED for CONNECTED, and DISCONNECTED for anything else.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ShadowNetworkInfo.newInstance(state == State.CONNECTED ? DetailedState.CONNECTED
						: DetailedState.DISCONNECTED, type, 0, true, state));
	}

	private static String prices(ProductAdapter adapter, int from, int count) {
		StringBuilder prices = new StringBuilder();
		for (int i = from; i < from + count; i++) {
			// Joins the prices of count items starting at from; prices(adapter, 9, 3) reads items
			// 9 to 11 as "300,200,100".
			prices.append(i > from ? "," : "").append(adapter.getProduct(i).getPronprice());
		}
		return prices.toString();
	}
}
