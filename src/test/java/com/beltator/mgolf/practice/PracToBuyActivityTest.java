/*
 * Robolectric tests of a range offer's order form. The order helper rebuilds an offer entity from
 * the stub's range JSON, opens the order dialog with it, and taps the dialog's order button to get
 * the intent that starts PracToBuyActivity. The tests then work the form by taps and by handing
 * back results the way the picker screens would. They check the totals and toasts shown, and the
 * extras of the intent the form passes on. Screen.next reads the activity a tap started, so each
 * such tap is followed by reading it.
 */
package com.beltator.mgolf.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.beaginner.Screen;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.myview.OrderDialogPractice;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.usercenter.OrPracBallAddActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A range offer's order form: the count and the partners picked set the total, the remark is kept short, and a form
 * with a player and a phone goes on to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PracToBuyActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
	}

	@Test
	public void orderFormTotalsPlayersAndHandsTheOrderOn() throws Exception {
		// Tying the number to the current user count gives each sign-in a number not used before;
		// with 5 users it is 13921005.
		String mobile = "1392000" + (1000 + StubServer.data().list("users").size());
		AppTestSupport.signIn(mobile, "range");
		JsonObject range = StubServer.data().list("ranges").get(0);
		PracToBuyActivity form = Robolectric.buildActivity(PracToBuyActivity.class, order(range, 1)).setup().get();
		assertEquals(range.get("rgname").getAsString(), text(form, R.id.tv_brief));
		assertEquals("记球：50粒", text(form, R.id.tv_date_tip2));
		assertEquals(mobile, text(form, R.id.tv_contact));
		// "+" raises the count from 1 to 2 and the total to ￥60, which puts this offer at 30 per
		// unit.
		Screen.tap(form.getWindow().getDecorView(), "+");
		assertEquals("￥60", text(form, R.id.tv_total_price));

		Screen.tap(form.getWindow().getDecorView(), "选球友");
		// Request code 3 with a "frinds" extra is what the player picker hands back. Three names
		// set the count to 3 and the total to 3 × 30 = ￥90.
		shadowOf(form).receiveResult(Screen.next(), 3, new Intent().putExtra("frinds", "张三,李四,王五"));
		assertEquals("张三,李四,王五", text(form, R.id.tv_person));
		assertEquals("￥90", text(form, R.id.tv_total_price));
		((View) form.findViewById(R.id.tv_remarkes).getParent()).performClick();
		shadowOf(form).receiveResult(Screen.next(), 6, new Intent().putExtra("remakers", "需要两个相邻打位，另外请准备三支七号铁杆和一盒新球"));
		// The displayed remark is cut to its first 23 characters with ".." added, while the "book"
		// extra below keeps all 25.
		assertEquals("需要两个相邻打位，另外请准备三支七号铁杆和一盒..", text(form, R.id.tv_remarkes));

		form.findViewById(R.id.btpay).performClick();
		Intent order = Screen.next();
		assertEquals(OrPracBallAddActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("3", order.getStringExtra("npeople"));
		assertEquals("张三,李四,王五", order.getStringExtra("cusname"));
		assertEquals(mobile, order.getStringExtra("mobile"));
		assertEquals("90", order.getStringExtra("price"));
		assertEquals("需要两个相邻打位，另外请准备三支七号铁杆和一盒新球", order.getStringExtra("book"));
		assertEquals(range.get("id").getAsString(), order.getStringExtra("rgid"));
		// 1102 is the id of the offer at index 1 in the first range of the stub data; it travels
		// inside the serialized entity.
		assertEquals(1102, ((PracDistriEntity) order.getSerializableExtra("pracDistriEntity")).getId());
	}

	@Test
	public void formWithoutPlayerOrPhoneIsRefusedAndCountStaysAtLeastOne() throws Exception {
		AppTestSupport.signIn("1392000" + (1000 + StubServer.data().list("users").size()), "range");
		PracToBuyActivity form = Robolectric.buildActivity(PracToBuyActivity.class, order(StubServer.data().list("ranges").get(1), 0))
				.setup().get();
		// The second range's first offer is sold by time, so the tip shows hours rather than
		// balls.
		assertEquals("计时：1小时", text(form, R.id.tv_date_tip2));
		Screen.tap(form.getWindow().getDecorView(), "-");
		// "-" at a count of 1 leaves it at 1.
		assertEquals("1", text(form, R.id.tv_num));
		form.findViewById(R.id.btpay).performClick();
		// With no player picked, pay only shows a toast.
		assertEquals("请添加联系人姓名", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.tv_person)).setText("张三");
		((TextView) form.findViewById(R.id.tv_contact)).setText("");
		form.findViewById(R.id.btpay).performClick();
		// With a player but an empty phone, pay is refused again. The next assertion checks that
		// neither refusal started an activity.
		assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("tel:010-00000000", callHotline(form));
	}

	/** Taps the hotline button, picks the second number and dials it; returns the number called. */
	static String callHotline(Activity activity) throws Exception {
		Screen.tap(activity.getWindow().getDecorView(), "客服");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dial intent carries the chosen number as a tel: URI.
		return Screen.next().getDataString();
	}

	/** What the order dialog of a range's offer opens when a signed-in user taps its order button. */
	static Intent order(JsonObject range, int index) throws Exception {
		// index selects the offer from the range's "distributors" array.
		JsonObject offer = range.getAsJsonArray("distributors").get(index).getAsJsonObject();
		PracDistriEntity entity = new PracDistriEntity();
		entity.setId(offer.get("id").getAsInt());
		entity.setType(offer.get("type").getAsString());
		entity.setPrice(offer.get("price").getAsString());
		entity.setBallcount(offer.get("ballcount").getAsString());
		entity.setTimecount(offer.get("timecount").getAsString());
		entity.setDatecount(offer.get("datecount").getAsString());
		entity.setRgname(range.get("rgname").getAsString());
		// An offer of type "0" opens the dialog as "practiceMember"; any other type opens it as
		// "practice".
		Activity dialog = Robolectric.buildActivity(OrderDialogPractice.class, new Intent(RuntimeEnvironment.getApplication(),
				OrderDialogPractice.class).putExtra("type", "0".equals(entity.getType()) ? "practiceMember" : "practice")
				.putExtra("entity", entity).putExtra("rgid", range.get("id").getAsString())).setup().get();
		// The newest dialog is the loading one the order dialog shows on start. The order button
		// is tapped only after it closes.
		Dialog loading = ShadowDialog.getLatestDialog();
		AppTestSupport.waitFor(() -> !loading.isShowing());
		Screen.tap(dialog.getWindow().getDecorView(), dialog.getString(R.string.root_to_order));
		return Screen.next();
	}

	private static String text(Activity activity, int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
