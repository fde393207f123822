/*
 * Robolectric tests of a product's detail screen, its attribute screen, the checkout it leads to,
 * and the picture-text page. detail() opens a product by id and waits for its info to load; buying
 * then goes to login or, for a signed-in user, to the attribute screen. The attribute screen takes
 * the address and the remark as activity results. The checkout gets the choices as intent extras,
 * and the last checkout test also reads the order the stub server stored.
 */
package com.beltator.mgolf.prefrentbuy;

import static com.beltator.mgolf.prefrentbuy.ShopScreens.nextStarted;
import static com.beltator.mgolf.prefrentbuy.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.usercenter.OrPreferBuyAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A product's detail and its picture-text page, and buying it: colour and shaft price the stock, the quantity is
 * held to the limit, and the order goes to payment with the address and the attribute chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoproTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void detailShowsTheProductAndBuyingNeedsALogin() throws Exception {
		// Product "1" from the stub data, opened with no one signed in.
		InfoproActivity detail = detail("1");
		assertEquals("入门七杆套装", text(detail, R.id.tv_infopro_name));
		assertEquals("￥1999.0", text(detail, R.id.tv_pro_pronprice));
		assertEquals("评论(2)", text(detail, R.id.tv_comment_count));
		// The list holds two comments, matching "评论(2)".
		assertEquals(2, detail.listView.getAdapter().getCount());
		detail.toEventCommentList(null);
		assertEquals("deal", nextStarted(MoreCommentList.class).getStringExtra("reltab"));
		// Signed out, buying starts login with the product id and closes the detail screen.
		detail.findViewById(R.id.bt_buy).performClick();
		assertEquals("1", nextStarted(LoginActivity.class).getStringExtra("proid"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void attributesPriceTheStockAndTheOrderGoesToPayment() throws Exception {
		AppTestSupport.signIn("13800000005", "secret");
		detail("1").findViewById(R.id.bt_buy).performClick();
		ProAtrrActivity attrs = Robolectric.buildActivity(ProAtrrActivity.class, nextStarted(ProAtrrActivity.class)).setup().get();
		// Stock is loaded in the background; 8 is the count before any attribute is picked.
		AppTestSupport.waitFor(() -> text(attrs, R.id.tv_pro_atrr_count).equals("库存8件"));
		// The view with id 2001 is an attribute choice, and picking it narrows the stock to 4.
		attrs.findViewById(2001).performClick();
		AppTestSupport.waitFor(() -> text(attrs, R.id.tv_pro_atrr_count).equals("库存4件"));
		// Three adds from 1 stop at 2, so the count is held to a limit that the stock does not set
		// here.
		for (int i = 0; i < 3; i++) {
			attrs.numAdd(null);
		}
		assertEquals("2", text(attrs, R.id.tv_num));
		attrs.toAddProductOrder(null);
		// Ordering without an address only shows a toast.
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		chooseAddress(attrs);
		// Calling onActivityResult directly hands back the remark with code 6, as the remark
		// screen would.
		attrs.onActivityResult(6, 6, new Intent().putExtra("remakers", "请在工作日送货，送到后打电话，放在前台即可，谢谢"));
		attrs.toAddProductOrder(null);
		Intent pay = nextStarted(OrPreferBuyAddActivity.class);
		assertEquals("请在工作日送货，送到后打电话，放在前台即可，谢谢", pay.getStringExtra("remarkers"));
		assertEquals("白色", pay.getStringExtra("procolor"));
		assertEquals("R", pay.getStringExtra("prosize"));
		// 3998.0 = 2 × 1999.0, the count times the unit price.
		assertEquals("3998.0", pay.getStringExtra("price"));
		// The address is province, city, county and street joined by spaces; the consignee is not
		// part of it.
		assertEquals("广东 深圳 南山 科技园1号", pay.getStringExtra("address"));

		// white with the stiff shaft is sold out
		attrs.findViewById(3001).performClick();
		// The view with id 3001 picks a second attribute, and the stock for this pair drops to 0.
		AppTestSupport.waitFor(() -> text(attrs, R.id.tv_pro_atrr_count).equals("库存0件"));
		attrs.toAddProductOrder(null);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOnlyAttributePickedReachesTheStoredOrder() throws Exception {
		String uid = AppTestSupport.signIn("13800000006", "secret");
		detail("2").findViewById(R.id.bt_buy).performClick();
		ProAtrrActivity attrs = Robolectric.buildActivity(ProAtrrActivity.class, nextStarted(ProAtrrActivity.class)).setup().get();
		// Product "2" has a single attribute, and 2002 is its option "XL".
		attrs.findViewById(2002).performClick();
		chooseAddress(attrs);
		attrs.toAddProductOrder(null);
		OrPreferBuyAddActivity checkout = Robolectric.buildActivity(OrPreferBuyAddActivity.class,
				nextStarted(OrPreferBuyAddActivity.class)).setup().get();
		assertEquals("XL", checkout.getIntent().getStringExtra("procolor"));
		RootScreens.tap(checkout, checkout.getString(R.string.event_to_pay));
		// Payment stores the order in the background, so the test waits for a row with this user's
		// id.
		AppTestSupport.waitFor(() -> StubServer.data().list("orders").stream().anyMatch(o -> o.get("uid").getAsString().equals(uid)));
		assertEquals("XL", StubServer.data().list("orders").stream().filter(o -> o.get("uid").getAsString().equals(uid))
				.findFirst().get().get("attr_str").getAsString());
	}

	@Test
	public void picturesAndTextShowTheProductsPage() throws Exception {
		PreBuyPicTxtActivity page = Robolectric.buildActivity(PreBuyPicTxtActivity.class,
				new Intent().putExtra("proid", "3")).setup().get();
		// The page fetches the product's HTML before loading it into the WebView.
		AppTestSupport.waitFor(() -> shadowOf(page.webView).getLastLoadData() != null);
		assertEquals("<p>左手佩戴。</p>", shadowOf(page.webView).getLastLoadData().data);
	}

	private static void chooseAddress(ProAtrrActivity attrs) {
		attrs.toAddressListActivity(null);
		RespUserAdrrEntity address = new RespUserAdrrEntity();
		address.setConsignee("王先生");
		address.setProvince("广东");
		address.setCity("深圳");
		address.setXian("南山");
		address.setAddress("科技园1号");
		// Hands the address back for the address-list screen that toAddressListActivity just
		// started, with request code 11.
		shadowOf(attrs).receiveResult(shadowOf(attrs).getNextStartedActivity(), 11, new Intent().putExtra("address", address));
	}

	private static InfoproActivity detail(String proId) throws Exception {
		InfoproActivity detail = Robolectric.buildActivity(InfoproActivity.class, new Intent().putExtra("proid", proId)).setup().get();
		// proInfo is set once the product has loaded; the screen's fields are read only after
		// that.
		AppTestSupport.waitFor(() -> detail.proInfo != null);
		return detail;
	}
}
