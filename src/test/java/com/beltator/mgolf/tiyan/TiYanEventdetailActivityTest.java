/*
 * Robolectric tests of the beta event screen and its feedback form, run against the stub server.
 * setUp finds the beta event in the stub data, or adds it, and keeps that row. open() then starts
 * the screen with an entity holding only the id, and the screen loads the rest itself. Comments
 * are written straight into the stub's comment list, and a broadcast named after AddCommActivity
 * tells the open screen to reload them from the first page. The feedback test fills all eight
 * answers and reads the row the server stored.
 */
package com.beltator.mgolf.tiyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.beltator.mgolf.AppTestSupport;
import com.beltator.mgolf.LoginActivity;
import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.R;
import com.beltator.mgolf.beaginner.Screen;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.event.AddCommActivity;
import com.beltator.mgolf.server.StubServer;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The beta event, as the login reopens it: its content and its comments, which reload when a comment is added; a
 * user fills in the beta feedback form, which the server keeps only when every answer is long enough.
 */
@RunWith(RobolectricTestRunner.class)
public class TiYanEventdetailActivityTest {
	/**
	 * The stub's row for the beta event, shared by the tests and by the comment rows they add.
	 */
	JsonObject event;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepare();
		// The event is looked up by title, and only added when missing, so a second setUp in the
		// same data does not create a copy.
		event = StubServer.data().list("events").stream().filter(e -> e.get("title").getAsString().equals("公测体验")).findFirst()
				.orElseGet(() -> {
					JsonObject beta = new JsonObject();
					beta.addProperty("title", "公测体验");
					beta.addProperty("content", "<p>试用新版本，填写公测反馈表。</p>");
					// cid, price and writesign are set to 0 on the added event.
					for (String key : new String[] { "cid", "price", "writesign" }) {
						beta.addProperty(key, 0);
					}
					return StubServer.data().add("events", beta);
				});
	}

	@Test
	public void eventShowsContentAndCommentsAndReloadsThemAfterAComment() throws Exception {
		comment("提供的球杆很好用");
		TiYanEventdetailActivity detail = open();
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadData().data.contains(
				event.get("content").getAsString()));
		// The share button is hidden on this screen.
		assertEquals(View.GONE, detail.findViewById(R.id.bt_share).getVisibility());
		AppTestSupport.waitFor(() -> Screen.texts(detail).contains("提供的球杆很好用"));

		// Signed out, "写评论" starts login with this screen's name and the event id, so the login
		// can reopen it.
		Screen.tap(detail.getWindow().getDecorView(), "写评论");
		Intent login = Screen.next();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(TiYanEventdetailActivity.class.getSimpleName(), login.getStringExtra("from"));
		assertEquals(event.get("id").getAsString(), login.getStringExtra("proid"));
		AppTestSupport.signIn("1394000" + (1000 + StubServer.data().list("users").size()), "beta");
		Screen.tap(detail.getWindow().getDecorView(), "写评论");
		Intent add = Screen.next();
		assertEquals(AddCommActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(event.get("id").getAsString(), add.getStringExtra("proid"));
		assertEquals("event", add.getStringExtra("type"));
		comment("教练讲解很耐心");
		// The broadcast's action is AddCommActivity's simple name, the signal that makes the
		// screen reload its comments.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AddCommActivity.class.getSimpleName()));
		AppTestSupport.waitFor(() -> Screen.texts(detail).contains("教练讲解很耐心"));
	}

	@Test
	public void feedbackIsKeptOnlyWithLongEnoughAnswersThenLeadsHome() throws Exception {
		String uid = AppTestSupport.signIn("1394000" + (1000 + StubServer.data().list("users").size()), "beta");
		TiYanEventdetailActivity detail = open();
		Screen.tap(detail.getWindow().getDecorView(), detail.getString(R.string.begin_tiyan_title));
		Intent next = Screen.next();
		assertEquals(event.get("id").getAsInt(), ((EventEntity) next.getSerializableExtra("event")).getId());
		TiYanActivity form = Robolectric.buildActivity(TiYanActivity.class, next).setup().get();
		int[] fields = { R.id.ed_name, R.id.ed_ballage, R.id.ed_industry, R.id.ed_adress, R.id.ed_trouble, R.id.ed_need,
				R.id.ed_newfeatures, R.id.ed_advise };
		String[] answers = { "李小姐", "2", "教师", "深圳市南山区科技园", "不知道怎样握杆", "希望多一些入门课程的安排",
				"可以在线预约教练上课", "体验课的时间可以更长一些" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(answers[i]);
		}
		Screen.tap(form.getWindow().getDecorView(), "提交反馈");
		// ed_trouble's "不知道怎样握杆" has 7 characters, under the 10 required, so nothing is sent.
		assertEquals("问答1不能少于10个字", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.ed_trouble)).setText("不知道怎样握杆和站位才正确");
		Screen.tap(form.getWindow().getDecorView(), "提交反馈");
		// The dialog appears only after the server has kept the feedback, so the stored row can be
		// read once it shows.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		JsonObject beta = StubServer.data().list("betas").stream().filter(b -> b.get("uid").getAsString().equals(uid)).findFirst().get();
		assertEquals(event.get("id").getAsString(), beta.get("eventid").getAsString());
		assertEquals("不知道怎样握杆和站位才正确", beta.get("trouble").getAsString());

		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent home = Screen.next();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The negative button returns home with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void draggingAtTheBottomLoadsMoreCommentsUntilNoneAreLeft() throws Exception {
		// Old comments are added until the event has at least 11, one more than the first page of
		// 10 holds.
		while (StubServer.data().list("comments").stream().filter(c -> c.get("proid").getAsString().equals(event.get("id")
				.getAsString())).count() < 11) {
			comment("早前的评论", "2020-01-01 10:00");
		}
		TiYanEventdetailActivity detail = open();
		AppTestSupport.waitFor(() -> detail.comments != null && detail.comments.size() == 10);
		Screen.texts(detail);
		// Dragging the scroll view up at the bottom loads the next page of comments.
		Screen.drag(detail.scrollView, -1000);
		AppTestSupport.waitFor(() -> detail.comments.size() > 10 && !detail.loadingDialog.isShowing());
		comment("新的评论");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AddCommActivity.class.getSimpleName()));
		// The reload after a new comment starts again from page one, so the list drops back to 10.
		AppTestSupport.waitFor(() -> detail.comments.size() == 10 && !detail.loadingDialog.isShowing());
		Screen.texts(detail);
		Screen.drag(detail.scrollView, -1000);
		AppTestSupport.waitFor(() -> detail.comments.size() > 10 && !detail.loadingDialog.isShowing());
		Screen.texts(detail);
		Screen.drag(detail.scrollView, -1000);
		// Once every page is loaded, a further drag leaves page at pageCount and only shows a
		// toast.
		assertEquals(detail.pageCount, detail.page);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	/** The screen as the login reopens it: an event with only its id. */
	private TiYanEventdetailActivity open() throws Exception {
		EventEntity entity = new EventEntity();
		entity.setId(event.get("id").getAsInt());
		TiYanEventdetailActivity detail = Robolectric.buildActivity(TiYanEventdetailActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), TiYanEventdetailActivity.class).putExtra("event", entity)).setup().get();
		// detail is set once the event has loaded; only its id was passed in.
		AppTestSupport.waitFor(() -> detail.detail != null);
		return detail;
	}

	private void comment(String content) {
		// The timestamp is LocalDateTime's ISO text, so a new comment sorts after the fixed older
		// ones.
		comment(content, LocalDateTime.now().toString());
	}

	private void comment(String content, String addtime) {
		JsonObject row = new JsonObject();
		// Display fields are left empty; the rows only need to match the event by reltab and
		// proid.
		for (String key : new String[] { "username", "userimg", "comimg", "vip" }) {
			row.addProperty(key, "");
		}
		row.addProperty("reltab", "event");
		row.addProperty("proid", event.get("id").getAsString());
		row.addProperty("content", content);
		row.addProperty("level", "5");
		row.addProperty("addtime", addtime);
		StubServer.data().add("comments", row);
	}
}
