/*
 * Checks the signed-in user's red packet list. Two packets go to the user, one unshared (status
 * "0") and one with status "1", and a third goes to another user. The list must show only the
 * user's two, each with the text for its status. Tapping the status of the unshared packet starts
 * OptRedPackDialog and passes that packet's id.
 */
package com.beltator.mgolf.redpack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.myview.OptRedPackDialog;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My red packets: each of the user's packets with its state; one not shared yet opens the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class RedPackListActivityTest {

	@Test
	public void listsTheUsersPacketsWithTheirStates() throws Exception {
		AppTestSupport.prepare();
		String uid = AppTestSupport.signIn("13700000051", "secret5");
		JsonObject open = pack(uid, "0"), shared = pack(uid, "1");
		// This packet belongs to a different user, so the list must still count 2.
		pack(StubServer.data().addUser("13700000052", "x").get("id").getAsString(), "0");
		RedPackListActivity list = Robolectric.buildActivity(RedPackListActivity.class).setup().get();
		AppTestSupport.waitFor(() -> list.adapter.getCount() == 2);
		ListView rows = (ListView) list.findViewById(R.id.lv);
		// The rows appear in the order the packets were added: the unshared one first.
		assertEquals(open.get("id").getAsInt(), list.adapter.getEntity(0).getId());
		assertEquals("红包未分享点击分享", status(rows, 0).getText().toString());
		assertEquals(shared.get("id").getAsInt(), list.adapter.getEntity(1).getId());
		assertEquals("红包已使用", status(rows, 1).getText().toString());

		// Only the status view of the unshared row is tapped; the dialog gets its id as the
		// "packsid" extra.
		status(rows, 0).performClick();
		Intent share = RootScreens.nextStarted();
		assertEquals(OptRedPackDialog.class.getName(), share.getComponent().getClassName());
		assertEquals(open.get("id").getAsInt(), share.getIntExtra("packsid", 0));
	}

	private static JsonObject pack(String uid, String status) {
		JsonObject pack = new JsonObject();
		pack.addProperty("uid", uid);
		pack.addProperty("sn", "2026121" + status);
		pack.addProperty("price", "10");
		pack.addProperty("status", status);
		// The test reads "id" from the row the store returns and compares it with the adapter's
		// entities.
		return StubServer.data().add("redpacks", pack);
	}

	private static TextView status(ListView rows, int position) {
		return (TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.item_status);
	}
}
