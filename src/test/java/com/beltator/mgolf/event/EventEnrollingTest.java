/*
 * Follows an event with an enrolment form from its detail to the order screen. A signed-in member
 * taps enrol once the detail has loaded, and the form builds one field per option of the event,
 * showing the price and prefilling the member's mobile. Confirming without a name shows a toast
 * and starts nothing. With a name, option values and a sex chosen, the form starts the order
 * screen with the name, the options, the price and the event detail.
 */
package com.beltator.mgolf.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.usercenter.OrEventAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The enrolment form that an event with a form opens: the event's own option fields, name required, the form
 * handed to the order screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EventEnrollingTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void fillsTheEventsOptionsAndHandsTheFormToTheOrder() throws Exception {
		AppTestSupport.signIn("13800000031", "secret");
		// The enrol button only acts after the detail has loaded, so the test waits for detail
		// before tapping it.
		EventdetailActivity detail = EventdetailTest.open(1, 1);
		AppTestSupport.waitFor(() -> detail.detail != null);
		detail.findViewById(R.id.bt_event).performClick();
		Intent form = EventdetailTest.next();
		EventEnrollingActivity enroll = Robolectric.buildActivity(EventEnrollingActivity.class, form).setup().get();
		// editTexts stays null until the option fields are built from the event, one field per
		// option, here two.
		AppTestSupport.waitFor(() -> enroll.editTexts != null);
		assertEquals(2, enroll.editTexts.size());
		assertEquals("￥300", text(enroll, R.id.tv_total_price));
		// The mobile field starts with the signed-in user's number.
		assertEquals("13800000031", text(enroll, R.id.ed_mobile));

		enroll.findViewById(R.id.bt_ok).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		// The refused form started no activity, so next returns null.
		assertNull(EventdetailTest.next());

		((EditText) enroll.findViewById(R.id.ed_name)).setText("张三");
		// Values go into the option fields in their list order, which decides their order in the
		// option string.
		enroll.editTexts.get(0).setText("12");
		enroll.editTexts.get(1).setText("L");
		enroll.findViewById(R.id.rdman).performClick();
		enroll.findViewById(R.id.bt_ok).performClick();
		Intent order = EventdetailTest.next();
		assertEquals(OrEventAddActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("张三", order.getStringExtra("cusname"));
		// Each option is sent as id=value, comma-joined in field order, as in 1=12,2=L; the price
		// goes as a plain number without the ￥ shown on screen.
		assertEquals("1=12,2=L", order.getStringExtra("option"));
		assertEquals("300", order.getStringExtra("price"));
		assertEquals(1, ((EventDetailEntity) order.getSerializableExtra("edetail")).getId());
	}

	private static String text(EventEnrollingActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
