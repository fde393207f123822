/*
 * Opens the course picker from a bare search form and keeps the for-result request in a field, so
 * a picked row can be fed back with receiveResult as the system would. Typing into the name box
 * starts a server lookup that the tests wait on through the adapter count. The second test picks
 * once, reopens the picker and checks the history block, which relies on the first pick having
 * been stored.
 */
package com.beltator.mgolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The search form's course picker: typed text finds the server's courses, a pick goes back and into the history. */
@RunWith(RobolectricTestRunner.class)
public class BallnameActivityTest {
	private BallPracSearchActivity search;
	/**
	 * Overwritten by each open(); receiveResult needs the request of the picker being answered.
	 */
	private IntentForResult request;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		search = Robolectric.buildActivity(BallPracSearchActivity.class).setup().get();
	}

	@Test
	public void typedNameFindsTheCourseThatIsPicked() throws Exception {
		BallnameActivity names = open();
		((EditText) names.findViewById(R.id.ed_ball_name)).setText("观澜");
		AppTestSupport.waitFor(() -> names.adapter.getCount() == 1);
		shadowOf((ListView) names.findViewById(R.id.listView1)).performItemClick(0);
		// Passes the picker's own result code and intent back to the form, so the form shows what
		// the picker actually returned.
		shadowOf(search).receiveResult(request.intent, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
		assertEquals("观澜山水高尔夫", RootScreens.text(search, R.id.tv_ballname));
		assertEquals("深圳", RootScreens.text(search, R.id.tv_curlocation));
	}

	@Test
	public void historyOffersEachPastPickOnce() throws Exception {
		BallnameActivity names = open();
		EditText edit = (EditText) names.findViewById(R.id.ed_ball_name);
		edit.setText("深圳湾");
		AppTestSupport.waitFor(() -> names.adapter.getCount() == 1);
		shadowOf((ListView) names.findViewById(R.id.listView1)).performItemClick(0);

		BallnameActivity again = open();
		LinearLayout history = (LinearLayout) again.findViewById(R.id.layout_history);
		((EditText) again.findViewById(R.id.ed_ball_name)).setText("观");
		((EditText) again.findViewById(R.id.ed_ball_name)).setText("");
		assertEquals(2, history.getChildCount());
		RootScreens.tap(again, "深圳湾高尔夫球会");
		// A tapped history entry is returned with the same ball extra a list pick uses.
		assertEquals("深圳湾高尔夫球会", shadowOf(again).getResultIntent().getStringExtra("ball"));
	}

	private BallnameActivity open() {
		search.findViewById(R.id.lay_ballname).performClick();
		request = shadowOf(search).getNextStartedActivityForResult();
		return Robolectric.buildActivity(BallnameActivity.class, request.intent).setup().get();
	}
}
