/*
 * Fills the package order form opened from a package detail and follows it to payment. setUp
 * reuses GPPackageTest.detail(), signs in, then calls toOrder, so the form sees the signed-in
 * mobile. Each choice screen is either run for real (price wheel, remarks) or answered directly
 * with the result code and extras the form reads: 1 with date and showDate, 4 with frinds, and the
 * price screen's own result. The total is price × quantity, and the confirmation screen passes
 * every field to OrBallGPAddActivity as string extras.
 */
package com.beltator.mgolf.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.usercenter.OrBallGPAddActivity;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The package order form: price type from the wheel, day, players and remarks fill it, the quantity prices it, and the
 * confirmation hands the order to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class GPOrderTest {
	GPToOrderActivity order;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		GPDetailActivity detail = GPPackageTest.detail();
		// Sign-in happens before toOrder so the order form picks up this mobile, which reaches the
		// payment intent.
		AppTestSupport.signIn("13800000001", "secret");
		detail.toOrder(null);
		order = Robolectric.buildActivity(GPToOrderActivity.class, BallScreens.nextStarted()).setup().get();
	}

	@Test
	public void formCollectsTheChoicesAndConfirmationGoesToPayment() throws Exception {
		order.toSelectPrice(null);
		Intent pick = shadowOf(order).getNextStartedActivity();
		GPPriceWindowActivity window = Robolectric.buildActivity(GPPriceWindowActivity.class, pick).setup().get();
		((WheelView) window.findViewById(R.id.id_province)).setCurrentItem(1);
		window.showChoose(null);
		shadowOf(order).receiveResult(pick, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
		// At this point the total is the single price, printed with its decimal.
		assertEquals("￥980.0", text(R.id.tv_total_price));

		order.toSelectDate(null);
		shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), 1,
				new Intent().putExtra("date", "2030-05-04").putExtra("showDate", "05月04日"));
		order.toSelectFrinds(null);
		shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), 4, new Intent().putExtra("frinds", "张三, 李四"));
		order.toRemarks(null);
		// peek leaves the start in the queue so the getNextStartedActivity on the next result line
		// can take it as the request being answered.
		GpRemarksActivity remarks = Robolectric.buildActivity(GpRemarksActivity.class, shadowOf(order).peekNextStartedActivity()).setup().get();
		((EditText) remarks.findViewById(R.id.ed_ball_name)).setText("需要球车，另外请准备两套左手球杆和一盒新球，谢谢");
		remarks.findViewById(R.id.bt_ok).performClick();
		shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), shadowOf(remarks).getResultCode(), shadowOf(remarks).getResultIntent());
		// After the earlier steps one add shows 3, and 3 × 980 = 2940, now printed without a
		// decimal.
		order.add(null);
		assertEquals("3", text(R.id.tv_num));
		assertEquals("￥2940", text(R.id.tv_total_price));

		order.doNext(null);
		GPToOrderSureActivity sure = Robolectric.buildActivity(GPToOrderSureActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
		sure.doSubmit(null);
		Intent pay = shadowOf(sure).getNextStartedActivity();
		assertEquals(OrBallGPAddActivity.class.getName(), pay.getComponent().getClassName());
		// The payment screen gets the total as a string, matching the form's displayed amount.
		assertEquals("2940", pay.getStringExtra("price"));
		assertEquals("周末\t￥980", pay.getStringExtra("pricetype"));
		assertEquals("2030-05-04", pay.getStringExtra("atime"));
		assertEquals("张三, 李四", pay.getStringExtra("cusname"));
		assertEquals("13800000001", pay.getStringExtra("mobile"));
		assertEquals("需要球车，另外请准备两套左手球杆和一盒新球，谢谢", pay.getStringExtra("remarkers"));
	}

	@Test
	public void formRefusesMissingFieldsAndLongRemarks() throws Exception {
		// On a fresh form the quantity reads 1 after a subtraction.
		order.subtraction(null);
		assertEquals("1", text(R.id.tv_num));
		order.doNext(null);
		assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
		// onActivityResult is called directly with request and result 5 and a "price" extra; once
		// the price and date are set, the next missing field reported is the name.
		order.onActivityResult(5, 5, new Intent().putExtra("price", "平日\t￥780"));
		order.onActivityResult(1, 1, new Intent().putExtra("date", "2030-05-04").putExtra("showDate", "05月04日"));
		order.doNext(null);
		assertEquals("请选择姓名", ShadowToast.getTextOfLatestToast());
		order.onActivityResult(4, 4, new Intent().putExtra("frinds", "张三"));
		((EditText) order.findViewById(R.id.ed_phone)).setText("1380000");
		order.doNext(null);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// None of the refused confirmations started a screen.
		assertEquals(null, shadowOf(order).getNextStartedActivity());

		order.toRemarks(null);
		GpRemarksActivity remarks = Robolectric.buildActivity(GpRemarksActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
		((EditText) remarks.findViewById(R.id.ed_ball_name)).setText(new String(new char[151]).replace('\0', '字'));
		remarks.findViewById(R.id.bt_ok).performClick();
		assertFalse(remarks.isFinishing());
	}

	private String text(int id) {
		return ((TextView) order.findViewById(id)).getText().toString();
	}
}
