/*
 * Opens the range booking notes with an offer built in the test, taps the order button and returns
 * the screen it starts. A practice offer goes to PracToBuyActivity. A member offer sends a user
 * with no visits left to OpenMemberActivity. Once the stored user has 3 visits, it goes to
 * PracMemberToBuyActivity with range id 1.
 */
package com.beltator.mgolf.myview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.member.OpenMemberActivity;
import com.beltator.mgolf.practice.PracMemberToBuyActivity;
import com.beltator.mgolf.practice.PracToBuyActivity;
import com.beltator.mgolf.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A range's booking notes: a paid offer goes to its order, a member offer to the member order or to membership. */
@RunWith(RobolectricTestRunner.class)
public class OrderDialogPracticeTest {
	/**
	 * Id of the user signed in before each test, used to find their stored record.
	 */
	private String uid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		uid = AppTestSupport.signIn("13700000051", "secret5");
	}

	@Test
	public void offerLeadsToItsOrder() throws Exception {
		assertEquals(PracToBuyActivity.class.getName(), order("practice", "1", "30").getComponent().getClassName());
	}

	@Test
	public void memberOfferNeedsVisitsLeft() throws Exception {
		assertEquals(OpenMemberActivity.class.getName(), order("practiceMember", "0", "0").getComponent().getClassName());
		// Changes the stored record, so the next opening of the notes loads 3 visits.
		StubServer.data().list("users").stream().filter(u -> u.get("id").getAsString().equals(uid))
				.forEach(u -> u.addProperty("vipcount", "3"));
		Intent next = order("practiceMember", "0", "0");
		assertEquals(PracMemberToBuyActivity.class.getName(), next.getComponent().getClassName());
		// The range id reaches the booking from the notes' own extra.
		assertEquals("1", next.getStringExtra("rgid"));
	}

	/** Opens the notes as the range's offer list does and taps the order button. */
	private static Intent order(String type, String offerType, String price) throws Exception {
		PracDistriEntity offer = new PracDistriEntity();
		offer.setType(offerType);
		offer.setPrice(price);
		offer.setRgname("南山高尔夫练习场");
		offer.setDatecount("1次/天");
		OrderDialogPractice notes = Robolectric.buildActivity(OrderDialogPractice.class, new Intent(RuntimeEnvironment
				.getApplication(), OrderDialogPractice.class).putExtra("type", type).putExtra("entity", offer).putExtra("rgid", "1"))
				.setup().get();
		// Only the member type loads the user before the button can choose a target, so other
		// types pass at once.
		AppTestSupport.waitFor(() -> notes.userEntity != null || !"practiceMember".equals(type));
		// The order button is found by its label text, as a user would see it.
		RootScreens.tap(notes, notes.getString(R.string.root_to_order));
		return RootScreens.nextStarted();
	}
}
