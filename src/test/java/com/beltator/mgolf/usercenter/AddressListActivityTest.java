/*
 * Tests the delivery address screens for a user signed in during setUp. Addresses are seeded as
 * rows in StubServer.data(). Opened from an order, AddressListActivity refreshes when pulled and
 * returns the picked address with result code 11. Opened plainly, its add button starts
 * AddressEditActivity for a result, which checks the zip and region and saves. The list then
 * reloads on resume, and its edit button changes the same row.
 */
package com.beltator.mgolf.usercenter;

import static com.beltator.mgolf.usercenter.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses: the list (pulled to refresh, a row picked for an order), adding one and editing it. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
	/**
	 * Set by setUp; seeded and saved address rows are matched to the user by this id.
	 */
	String uid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		uid = AppTestSupport.signIn("13800000601", "123456");
		// The tests wait for the app's local database file, which signing in must create, before
		// any screen reads saved data.
		AppTestSupport.waitFor(() -> new File("/data/data/com.beltator.mgolf/databases/mgolf.db3").exists());
	}

	@Test
	public void listRefreshesAndHandsAPickedAddressToTheOrder() throws Exception {
		address("张三", "1001");
		// The "orPreferBuyAdd" type makes a tapped row return its address as a result instead of
		// opening the editor.
		Intent fromOrder = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("type", "orPreferBuyAdd");
		AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, fromOrder).setup().get();
		AppTestSupport.waitFor(() -> list.adapter.getCount() == 1);
		// The seeded ids rid2 6, rid3 77 and rid4 1001 show as the three region names.
		assertEquals("广东 深圳 福田", ((TextView) rowView(list, 0).findViewById(R.id.address)).getText().toString());
		address("李四", "1002");
		// Dragging down 600 pixels refreshes the list, which picks up the second address added
		// after the screen opened.
		drag(list.listView, 600);
		AppTestSupport.waitFor(() -> list.adapter.getCount() == 2);

		// Position 2 of the inner list is the second address, because the addresses start at
		// position 1.
		shadowOf((ListView) list.listView.findViewById(android.R.id.list)).performItemClick(2);
		assertEquals(11, shadowOf(list).getResultCode());
		assertEquals("李四", ((RespUserAdrrEntity) shadowOf(list).getResultIntent().getSerializableExtra("address")).getConsignee());
	}

	@Test
	public void newAddressIsSavedThenEdited() throws Exception {
		// The controller is kept so the list can be paused and resumed after the edit screen
		// closes.
		ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
		AddressListActivity list = controller.get();
		// The container shows even with no addresses, which is when the add button can be tapped.
		AppTestSupport.waitFor(() -> list.container.getVisibility() == View.VISIBLE);
		tap(list, "toAddAdress");
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, nextForResult(list).intent).setup().get();
		assertEquals("新增地址", text(edit, R.id.title));
		type(edit, R.id.edconsignee, "王五");
		type(edit, R.id.edmobile, "13900000601");
		type(edit, R.id.edzip, "5180");
		type(edit, R.id.edaddress, "科技园一路1号");
		tap(edit, "toShowProCityXian");
		// The region is fed back with code 9 and the three extras, just as ProCityXianActivity
		// returns them.
		shadowOf(edit).receiveResult(nextForResult(edit).intent, 9,
				new Intent().putExtra("reprovice", "广东").putExtra("recity", "深圳").putExtra("rearea", "南山"));
		edit.findViewById(R.id.btsave).performClick();
		// With the four-digit zip the form refuses to save, so the zip must be checked before
		// anything is sent.
		assertEquals("邮政编码不正确", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.edzip, "518000");
		// Ticking the default box is what makes the saved row's type 1 rather than 0.
		edit.defaultCheck.setChecked(true);
		edit.findViewById(R.id.btsave).performClick();
		AppTestSupport.waitFor(edit::isFinishing);
		JsonObject saved = row("addresses", "uid", uid);
		// The picked names are saved as ids: the region names map to 6, 77 and 1002, and type is 1
		// because the box was ticked.
		assertEquals("6|77|1002|1|王五", saved.get("rid2").getAsString() + "|" + saved.get("rid3").getAsString() + "|"
				+ saved.get("rid4").getAsString() + "|" + saved.get("type").getAsString() + "|" + saved.get("consignee").getAsString());
		// The new default address is also kept on the device through UserApi.
		assertEquals("王五", new UserApi(edit).getSavedAddress().getConsignee());

		// Pausing and resuming makes the list load again, now with the one saved address.
		controller.pause().resume();
		AppTestSupport.waitFor(() -> list.adapter.getCount() == 1);
		rowView(list, 0).findViewById(R.id.edit).performClick();
		// The edit button starts the editor with a plain start, not for a result, so nextStarted
		// picks it up.
		AddressEditActivity change = Robolectric.buildActivity(AddressEditActivity.class, nextStarted()).setup().get();
		assertEquals("广东 深圳 南山", text(change, R.id.shenshiqu));
		type(change, R.id.edaddress, "科技园二路2号");
		change.findViewById(R.id.btsave).performClick();
		AppTestSupport.waitFor(change::isFinishing);
		// Saving the edit changes the existing row; the user still has exactly one address.
		assertEquals(1, StubServer.data().list("addresses").stream().filter(a -> a.get("uid").getAsString().equals(uid)).count());
		// saved is the same object the store holds, so it shows the new street after the edit.
		assertEquals("科技园二路2号", saved.get("address").getAsString());
	}

	/**
	 * Waits until the row is laid out; addresses begin at child index 1 of the inner list.
	 */
	private View rowView(AddressListActivity list, int index) throws Exception {
		ListView rows = (ListView) list.listView.findViewById(android.R.id.list);
		AppTestSupport.waitFor(() -> rows.getChildCount() > index + 1);
		return rows.getChildAt(index + 1);
	}

	private void address(String consignee, String rid4) {
		add("addresses", "uid", uid, "consignee", consignee, "mobile", "13900000600", "zip", "518000", "address", "深南大道", "rid1", "1",
				"rid2", "6", "rid3", "77", "rid4", rid4, "type", "0");
	}
}
