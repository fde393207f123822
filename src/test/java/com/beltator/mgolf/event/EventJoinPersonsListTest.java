/*
 * Checks paging on an event's participant list against the stub server. It adds twelve
 * participants to one event, opens the list with that event id, and expects ten rows, the first
 * being the first one added. A pull up adds the last two, and a second pull shows the no-more
 * toast and leaves twelve rows.
 */
package com.beltator.mgolf.event;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventJoinPersonsEntity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The participants of an event, ten a page: pulling up adds the last page once, never again.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJoinPersonsListTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void pagesThroughParticipantsWithoutRepeats() throws Exception {
		// Twelve participants of event 901 give a full first page of ten and a second page of two.
		for (int i = 1; i <= 12; i++) {
			JsonObject p = new JsonObject();
			p.addProperty("eventid", "901");
			p.addProperty("name", "球友" + i);
			p.addProperty("sex", "1");
			p.addProperty("mobile", "1390000" + (1000 + i));
			p.addProperty("number", "1");
			StubServer.data().add("persons", p);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventJoinPersonsListActivity.class).putExtra("eventid", "901");
		EventJoinPersonsListActivity persons = Robolectric.buildActivity(EventJoinPersonsListActivity.class, intent).setup().get();
		ListView list = (ListView) persons.findViewById(R.id.content_view);
		// The adapter is read directly since rows arrive after a load that finishes later.
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("球友1", ((EventJoinPersonsEntity) list.getAdapter().getItem(0)).name);
		// pull scrolls to the last row and drags up by 600 pixels, the gesture that loads the next
		// page.
		EventMainTest.pull(persons, -600);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
		// No wait here: the toast is already shown when the drag returns, and no row is added.
		EventMainTest.pull(persons, -600);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.getAdapter().getCount());
	}
}
