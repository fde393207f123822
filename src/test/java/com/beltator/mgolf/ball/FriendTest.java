/*
 * Runs the partners picker in the mode whose type is "gptoorder", in which ticked names go back to
 * the order form. setUp signs in a user and adds two partners through the form, waiting each time
 * until the list reaches the expected size, so 张三 sits at position 0 and 李四 at position 1. In edit
 * mode rows get a delete icon; removals reach the server once edit mode is left. The name field
 * also adds partners, and the server refuses a name the user already has.
 */
package com.beltator.mgolf.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.FriendViewHolder;
import com.beltator.mgolf.server.StubServer;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The playing partners picker: partners are added on the server, the ticked ones go back to the order form, and
 * partners removed while editing are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {
	FriendActivity picker;
	String uid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		uid = AppTestSupport.signIn("13800000002", "secret");
		// The type extra selects the mode that returns picks to the order form.
		picker = Robolectric.buildActivity(FriendActivity.class, new Intent().putExtra("type", "gptoorder")).setup().get();
		add("张三", 1);
		add("李四", 2);
	}

	@Test
	public void tickedPartnersGoBackToTheOrderForm() throws Exception {
		// Ticks position 1, 李四; OK then finishes with result code 4 and the ticked names under
		// "frinds".
		BallScreens.tap(picker.friendsList, 1);
		picker.findViewById(R.id.bt_ok).performClick();
		assertEquals(4, shadowOf(picker).getResultCode());
		assertEquals("李四", shadowOf(picker).getResultIntent().getStringExtra("frinds"));
	}

	@Test
	public void editingDeletesRemovedPartnersAndTwinsAreRefused() throws Exception {
		// The first press enters edit mode, the icon tap removes row 0 (张三), and the second press
		// leaves edit mode, which sends the deletion.
		picker.editButton.performClick();
		ListView list = picker.friendsList;
		((FriendViewHolder) list.getAdapter().getView(0, null, list).getTag()).imageView.performClick();
		picker.editButton.performClick();
		// The user's remaining partner names joined together equal "李四" only when 张三 is gone from
		// the server and nothing else was added.
		AppTestSupport.waitFor(() -> StubServer.data().list("friends").stream().filter(f -> f.get("uid").getAsString().equals(uid))
				.map(f -> f.get("name").getAsString()).collect(Collectors.joining()).equals("李四"));

		// 李四 already exists for this user, so the add fails and the error toast shows.
		picker.nameInput.setText("李四");
		picker.findViewById(R.id.bt_add).performClick();
		AppTestSupport.waitFor(() -> "添加失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aTickedPartnerStaysTickedWhenOneBeforeItIsRemoved() throws Exception {
		picker.editButton.performClick();
		ListView list = picker.friendsList;
		// Ticks 李四 at position 1 before removing 张三 at position 0; 李四 then moves to position 0 and
		// must still be ticked, so the tick follows the partner, not the row.
		BallScreens.tap(list, 1);
		((FriendViewHolder) list.getAdapter().getView(0, null, list).getTag()).imageView.performClick();
		assertTrue(((FriendViewHolder) list.getAdapter().getView(0, null, list).getTag()).checkBox.isChecked());
	}

	/**
	 * count is the list size expected after this add, which makes each add wait for its own
	 * answer.
	 */
	private void add(String name, int count) throws Exception {
		picker.findViewById(R.id.layout_add).performClick();
		picker.nameInput.setText(name);
		picker.findViewById(R.id.bt_add).performClick();
		AppTestSupport.waitFor(() -> picker.friendsList.getCount() == count);
	}
}
