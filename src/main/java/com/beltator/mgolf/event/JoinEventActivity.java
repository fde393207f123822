/*
 * Screen for signing up for an event. onCreate reads the EventDetailEntity from the "edetail"
 * extra and finds the views, then attaches listeners before binding data, so the number that
 * bindEventData sets on numText already reaches PersonCountWatcher. The player count, kept as text
 * in numText, drives the totals: add and subtraction change it, and the friend picker result sets
 * it from a comma-separated name list. The pay button hands the values to JoinEventSubmitListener.
 */
package com.beltator.mgolf.event;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.FriendActivity;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.util.StringUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class JoinEventActivity extends SwipeBackActivity {
  /**
   * JoinEventSubmitListener reads this field and the next four package-visible views directly.
   */
  EventDetailEntity eventDetail;
  TextView numText;

  TextView personText;

  TextView contactText;

  TextView totalPriceText;

  private TextView priceText;

  private TextView briefText;

  private TextView titleText;

  /**
   * Unit price kept as text; updateTotal parses it with Integer.parseInt, while add and
   * subtraction use Double.parseDouble.
   */
  private String price;

  private TextView dateText;

  private TextView tipText;

  private TextView onlinePriceText;

  private Button payButton;
  //场上打球人的名单
  private String friendNames;

  private TextView offlinePriceText;

  private void initTitle() {
    titleText.setText("报名");
  }

  private void loadEventDetail() {
    eventDetail = (EventDetailEntity) this.getIntent().getSerializableExtra("edetail");
  }

  private void findViews() {
    tipText = (TextView) findViewById(R.id.tv_event_tip);
    titleText = (TextView) findViewById(R.id.tvtitle);
    briefText = (TextView) findViewById(R.id.tv_brief);
    numText = (TextView) findViewById(R.id.tv_num);
    dateText = (TextView) findViewById(R.id.tv_date);
    priceText = (TextView) findViewById(R.id.tv_price);
    personText = (TextView) findViewById(R.id.tv_person);
    contactText = (TextView) findViewById(R.id.tv_contact);
    totalPriceText = (TextView) findViewById(R.id.tv_total_price);
    onlinePriceText = (TextView) findViewById(R.id.tv_online_price);
    offlinePriceText = (TextView) findViewById(R.id.tv_offline_price);
    payButton = (Button) findViewById(R.id.btpay);
  }

  private void bindEventData() {
    tipText.setText("");

    String brief = eventDetail.getTitle();
    // Titles longer than 22 characters are cut to 22 plus "..", so a 30-character title shows its
    // first 22 characters and two dots.
    if (brief.length() > 22) brief = brief.substring(0, 22) + "..";
    briefText.setText(brief);

    //开始时间取前16位，结束时间去掉年份
    String date = eventDetail.getBtime().substring(0, 16) + "至" + eventDetail.getEtime().substring(5);
    String contact = new UserApi(this).getPhone();
    dateText.setText(date);
    contactText.setText(contact);

    // The price becomes text here, and updateTotal later parses it back as an int.
    price = eventDetail.getPrice() + "";
    priceText.setText("￥" + price);
    String ball_person = new UserApi(this).getPlayBallNames();
    personText.setText(ball_person);
    // The count comes from the saved names, so "a,b,c" sets 3; with no names numText keeps its
    // layout value, which updateTotal then parses.
    if(!StringUtils.isEmpty(ball_person)){
      int frinds_count = ball_person.split(",").length;
      numText.setText(frinds_count+"");
    }
    // updateTotal needs numText to hold integer text at this point.
    updateTotal();
  }

  private void bindListeners() {
    payButton.setOnClickListener(new JoinEventSubmitListener(this));
    numText.addTextChangedListener(new PersonCountWatcher(this));
  }

  /**
   * Adds one player and recomputes both totals with double math, so count 2 at price "100" becomes
   * 3 and shows ￥300.0.
   */
  public void add(View v) {
    int count = Integer.parseInt(numText.getText().toString()) + 1;
    numText.setText(count + "");
    double total = count * Double.parseDouble(price);
    totalPriceText.setText("￥" + total);
    onlinePriceText.setText("￥" + total);
  }

  public void btBack(View v) {
    finish();
  }

  /**
   * Multiplies count and price as ints, so 3 players at "100" show ￥300 with no decimals;
   * non-integer text in either throws NumberFormatException, and the offline field always shows
   * the no-payment-on-site note.
   */
  public void updateTotal() {
    int count = Integer.parseInt(numText.getText().toString()) * Integer.parseInt(price);
    totalPriceText.setText("￥" + count);
    onlinePriceText.setText("￥" + count);
    offlinePriceText.setText("活动现场免付");
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only resultCode 3 is handled, whatever the request code, and its data must be non-null with
    // comma-separated names under "frinds".
    switch (resultCode) {
      case 3:
        friendNames = data.getStringExtra("frinds");
        personText.setText(friendNames);
        if(!StringUtils.isEmpty(friendNames)){
          int frinds_count = friendNames.split(",").length;
          // The count follows the chosen names, so "a,b" sets 2; an empty result leaves the count
          // as it was.
          numText.setText(frinds_count+"");
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    setContentView(R.layout.ac_join_event);
    loadEventDetail();
    findViews();
    initTitle();
    // Must come before bindEventData so the watcher sees the initial count.
    bindListeners();
    bindEventData();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back events repeated by a held key are skipped, so finish runs once per press; false is
    // returned for every key and super.onKeyDown is not called.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      finish();
    }
    return false;
  }

  @Override protected void onResume() {
    super.onResume();
    MgApplication app = (MgApplication) getApplication();
    // Closes this screen on return when the application reports it is exiting, so an app-wide exit
    // also finishes it.
    if(app.isExiting()){
      finish();
    }
  }

  /**
   * Lowers the count but never below 1, so 1 stays 1 while 4 becomes 3, then recomputes the totals
   * as doubles like add.
   */
  public void subtraction(View v) {
    int count = Integer.parseInt(numText.getText().toString());
    if (count > 1) {
      count--;
    }
    numText.setText(count + "");
    double total = count * Double.parseDouble(price);
    totalPriceText.setText("￥" + total);
    onlinePriceText.setText("￥" + total);
  }

  /**
   * Lists the numbers in R.array.phone_nums; PhoneListClickListener looks the chosen one up by
   * index in the same array.
   */
  public void tel(View v) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setIcon(R.drawable.phone);
    alertDialogBuilder.setTitle(R.string.phone_dialog_list_title);
    alertDialogBuilder.setItems(R.array.phone_nums, new PhoneListClickListener(this));
    alertDialogBuilder.create();
    alertDialogBuilder.show();
  }

  /**
   * 添加朋友
   */
  public void toFrindActivity(View view) {
    Intent intent = new Intent(this, FriendActivity.class);
    intent.putExtra("type", "event");
    // Request code 4 is sent, but onActivityResult branches only on the result code.
    this.startActivityForResult(intent, 4);
  }
}
