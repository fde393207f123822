package com.beltator.mgolf.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.R;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the order and payment screens' tests share: a user with a balance, orders and vouchers on the server, taps. */
final class OrderScreens {
	private OrderScreens() {
	}

	/** A new user signed in on the device with this balance; the server's row. */
	static JsonObject user(String account) {
		String uid = AppTestSupport.signIn(String.format("13%09d", System.nanoTime() % 1000000000L), "123456");
		JsonObject u = StubServer.data().list("users").stream().filter(x -> x.get("id").getAsString().equals(uid)).findFirst().get();
		u.addProperty("account", account);
		return u;
	}

	/** An order of the user's as the server keeps one, made minutesAgo and not paid yet. */
	static JsonObject order(JsonObject u, String kind, String amount, int minutesAgo, String... fields) {
		JsonObject o = row(fields);
		o.addProperty("kind", kind);
		o.addProperty("uid", u.get("id").getAsInt());
		o.addProperty("sn", "UC2" + System.nanoTime());
		o.addProperty("name", kind + " " + amount);
		o.addProperty("oamount", amount);
		o.addProperty("pamount", amount);
		o.addProperty("samount", "0");
		o.addProperty("vamount", "0");
		o.addProperty("payment", "0");
		o.addProperty("status", "1");
		o.addProperty("addtime", LocalDateTime.now().minusMinutes(minutesAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		return StubServer.data().add("orders", o);
	}

	/** A voucher of the user's, usable now. */
	static JsonObject voucher(JsonObject u, String money) {
		JsonObject v = row("sn", "UC2V" + System.nanoTime(), "money", money, "end_time", "2099-01-01", "status", "0");
		v.addProperty("uid", u.get("id").getAsInt());
		return StubServer.data().add("vouchers", v);
	}

	/** Opens the voucher list from a checkout and hands the first voucher, or nothing on Back, back to it. */
	static void pickVoucher(Activity checkout, boolean back) throws Exception {
		tap(checkout, checkout.getString(R.string.event_voucher));
		assertEquals(7, shadowOf(checkout).peekNextStartedActivityForResult().requestCode);
		VouCanUseListActivity list = Robolectric.buildActivity(VouCanUseListActivity.class, next()).setup().get();
		if (back) {
			list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			ListView rows = list.findViewById(R.id.lv);
			AppTestSupport.waitFor(() -> rows.getCount() > 0);
			rows.performItemClick(rows.getChildAt(0), 0, 0);
		}
		shadowOf(checkout).receiveResult(list.getIntent(), 7, shadowOf(list).getResultIntent());
	}

	/** Picks each voucher in turn from a checkout's voucher list, each answered as a tap on its row would. */
	static void pickVouchers(Activity checkout, JsonObject... vouchers) throws Exception {
		for (JsonObject v : vouchers) {
			tap(checkout, checkout.getString(R.string.event_voucher));
			shadowOf(checkout).receiveResult(next(), 7,
					new Intent().putExtra("snprice", v.get("money").getAsString()).putExtra("sncode", v.get("sn").getAsString()));
		}
	}

	static Intent next() throws Exception {
		Intent[] next = new Intent[1];
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the view showing this text, or the row holding it where the row takes the click. */
	static void tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		(v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static JsonObject row(String... fields) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < fields.length; i += 2) {
			o.addProperty(fields[i], fields[i + 1]);
		}
		return o;
	}
}
