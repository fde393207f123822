/*
 * Hosts a five-tab main screen: each tab's content is a separate activity run inside this activity
 * group, and that activity's window decor view is placed into a single frame layout. A tap on a
 * tab bar item goes through doClick, which recolors the bar, updates the per-tab Boolean tags and
 * currentTab, then calls switchTab to swap the frame's content. The user-center tab opens only
 * when a stored user id exists; otherwise the login screen is launched. A receiver for a
 * login-success broadcast lives from onCreate to onDestroy, and a back press asks for confirmation
 * before leaving.
 */
package com.beltator.mgolf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltator.mgolf.beaginner.BeginActivity;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.prefrentbuy.PreBuyNewOnline2;
import com.beltator.mgolf.usercenter.UserCenterActivity;

public class MainNowActivity extends ActivityGroup {
private RelativeLayout relativeLayout;
	
	/**
	 * Holds one embedded activity's decor view at a time; switchTab empties it before adding the
	 * next one.
	 */
	private FrameLayout contentFrame;
	
	/**
	 * Besides showing labels, each tab's text view carries a Boolean tag meaning not currently
	 * selected: true lets a tap recolor the bar and change currentTab, and false marks the active
	 * tab.
	 */
	TextView homeText;
	TextView schoolText;
	TextView shopText;
	TextView userText;
	
	private ImageView homeIcon;
	private ImageView schoolIcon;
	private ImageView shopIcon;
	private ImageView userIcon;
	TextView cusText;
	private ImageView cusIcon;

	/**
	 * Tab bar containers whose background color marks selection: main_scolor on the active one and
	 * main_uscolor on the rest.
	 */
	LinearLayout homeTab;
	LinearLayout schoolTab;
	LinearLayout shopTab;
	LinearLayout userTab;
	LinearLayout cusTab;
	
	/**
	 * Index 0 to 4 of the selected tab, matching the cases of switchTab; it starts at 0, so
	 * onCreate opens the home content.
	 */
	int currentTab=0;
	
	/**
	 * Must run after setContentView, since every lookup is in the now_main layout. Only the home
	 * tag starts false, so home counts as selected at launch and the other four tabs accept a tap.
	 */
	private void initViews(){
		relativeLayout = (RelativeLayout) findViewById(R.id.relayout);
		homeText = (TextView)findViewById(R.id.tvshouye);
		homeIcon = (ImageView)findViewById(R.id.iv_shouye);
		homeText.setTag(false);
		shopText = (TextView)findViewById(R.id.tv_shop);
		shopIcon = (ImageView)findViewById(R.id.iv_shop);
		shopText.setTag(true);
		schoolText = (TextView)findViewById(R.id.tv_xueyuang);
		schoolIcon = (ImageView)findViewById(R.id.iv_xueyuang);
		schoolText.setTag(true);
		userText = (TextView)findViewById(R.id.tv_user);
		userIcon = (ImageView)findViewById(R.id.iv_user);
		userText.setTag(true);
		contentFrame = (FrameLayout) findViewById(R.id.layoutmain);
		homeTab = (LinearLayout)findViewById(R.id.layout_shouye);
		shopTab = (LinearLayout)findViewById(R.id.layout_shop);
		schoolTab = (LinearLayout)findViewById(R.id.layout_xueyuang);
		userTab = (LinearLayout)findViewById(R.id.layout_user);
		cusTab = (LinearLayout)findViewById(R.id.layout_cus);
		cusText = (TextView)findViewById(R.id.tv_cus);
		cusIcon =(ImageView)findViewById(R.id.iv_cus);
		cusText.setTag(true);
	}

	/**
	 * Replaces the frame content with the window of the activity for tabIndex, started through the
	 * local activity manager under a fixed id per tab, "one" to "five". Index 0 shows
	 * MainActivity, 1 PreBuyNewOnline2, 2 BeginActivity, 3 UserCenterActivity and 4
	 * MainCustomerActivity; any other value matches no case and leaves the frame untouched.
	 */
	final void switchTab(int tabIndex) {
		switch(tabIndex) {
		case 0:
			// Cleared first so the frame never holds two tab windows; without it the new decor
			// view would be layered over the old one.
			contentFrame.removeAllViews();
			Intent intent = new Intent(MainNowActivity.this, MainActivity.class);  
			Window window = getLocalActivityManager().startActivity("one", intent);
			View view = window.getDecorView();
			contentFrame.addView(view);
			
			break;
		case 1:
			contentFrame.removeAllViews();
			intent = new Intent(MainNowActivity.this, PreBuyNewOnline2.class);
			window = getLocalActivityManager().startActivity("two",intent);
			view = window.getDecorView();
			contentFrame.addView(view);
			break;
		case 2:
			contentFrame.removeAllViews();
			intent = new Intent(MainNowActivity.this, BeginActivity.class);  
			window = getLocalActivityManager().startActivity("three",intent);
			view = window.getDecorView();
			contentFrame.addView(view);
			break;
		case 3:
            contentFrame.removeAllViews();
            intent = new Intent(MainNowActivity.this, UserCenterActivity.class);  
            window = getLocalActivityManager().startActivity("four",intent);
            view = window.getDecorView();
            contentFrame.addView(view);
            break;
		case 4:
            contentFrame.removeAllViews();
            intent = new Intent(MainNowActivity.this, MainCustomerActivity.class);  
            window = getLocalActivityManager().startActivity("five",intent);
            view = window.getDecorView();
            contentFrame.addView(view);
            break;
		}
	}
	
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	       // The exit dialog shows only on the first back event, not on key repeats. That event
	       // is consumed here, so the default back handling does not run for it.
	       if ((keyCode == KeyEvent.KEYCODE_BACK)
	               && event.getRepeatCount() == 0) {
	           showExitDialog();
	           return true;
	       }
	       return super.onKeyDown(keyCode, event);
	   }
	   
	   /**
	    * The positive button hands this activity to LogoutClickListener; the negative button has
	    * no listener and only dismisses the dialog.
	    */
	   private void showExitDialog(){
	       AlertDialog.Builder builder = new AlertDialog.Builder(this);
	       builder.setTitle("退出提示");
	       builder.setMessage("您确定要退出应用吗？");
	       builder.setPositiveButton("确定", new LogoutClickListener(this));
	       builder.setNegativeButton("取消", null);
	       builder.create();
	       builder.show();
	   }
	   
	   /**
	    * Login state comes only from whether UserApi returns a non-null user id; it is read again
	    * on every call, so a login done elsewhere counts on the next tap.
	    */
	   final boolean isLoggedIn() {
	       return new UserApi(this).getUserId() != null;
	   }

	/**
	 * Click handler for the five tab containers, chosen by view id. For each tab the tag check
	 * guards only the recoloring and tag updates; switchTab runs either way. Example: with home
	 * selected (currentTab 0), a tap on shop finds its tag true, so currentTab becomes 1, shop
	 * gets main_scolor, the shop tag turns false and the other four turn true, then switchTab(1)
	 * shows the shop activity. A second tap on shop skips the block and calls switchTab(1) again
	 * with the unchanged index.
	 */
	public void doClick(View v) {
		Intent intent = null;
		switch(v.getId()) {
		case R.id.layout_shouye:
			if((Boolean) homeText.getTag()){
				currentTab = 0;
				homeTab.setBackgroundColor(getResources().getColor(R.color.main_scolor));
				shopTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				schoolTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				userTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				cusTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
					homeText.setTag(false);
					shopText.setTag(true);
					schoolText.setTag(true);
					userText.setTag(true);
					cusText.setTag(true);
			}
			switchTab(currentTab);
			break;
		case R.id.layout_shop:
			if((Boolean) shopText.getTag()){
				currentTab = 1;
				homeTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				shopTab.setBackgroundColor(getResources().getColor(R.color.main_scolor));
				schoolTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				userTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				cusTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
					shopText.setTag(false);
					homeText.setTag(true);
					schoolText.setTag(true);
					userText.setTag(true);
					cusText.setTag(true);
			}
			switchTab(currentTab);
			break;
		case R.id.layout_xueyuang:
			if((Boolean) schoolText.getTag()){
				currentTab = 2;
				homeTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				shopTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				schoolTab.setBackgroundColor(getResources().getColor(R.color.main_scolor));
				userTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
				cusTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
					schoolText.setTag(false);
					shopText.setTag(true);
					homeText.setTag(true);
					userText.setTag(true);
					cusText.setTag(true);
			}
			switchTab(currentTab);
			break;
		case R.id.layout_user:
            // Without a user id the bar colors, tags and currentTab stay as they were, and
            // LoginActivity opens with from set to main-usercenter instead.
            if(isLoggedIn()){
                if((Boolean) userText.getTag()){
                    currentTab = 3;
                    homeTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                    shopTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                    schoolTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                    userTab.setBackgroundColor(getResources().getColor(R.color.main_scolor));
                    cusTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                        userText.setTag(false);
                        cusText.setTag(true);
                        schoolText.setTag(true);
                        shopText.setTag(true);
                        homeText.setTag(true);
                }
                switchTab(currentTab);
            }else {
                intent = new Intent(MainNowActivity.this, LoginActivity.class);
                intent.putExtra("from", "main-usercenter");
                startActivity(intent);
            }
			break;
		case R.id.layout_cus:
            if((Boolean) cusText.getTag()){
                currentTab = 4;
                homeTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                shopTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                schoolTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                userTab.setBackgroundColor(getResources().getColor(R.color.main_uscolor));
                cusTab.setBackgroundColor(getResources().getColor(R.color.main_scolor));
                    cusText.setTag(false);
                    userText.setTag(true);
                    schoolText.setTag(true);
                    shopText.setTag(true);
                    homeText.setTag(true);
            }
            switchTab(currentTab);
            break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to the embedded activity currently shown; the cast requires that
		// activity to be the user-center screen, whose handleResult receives the request code,
		// result code and data.
		UserCenterActivity activity= (UserCenterActivity)getLocalActivityManager().getCurrentActivity();
        activity.handleResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private LoginSuccessReceiver loginReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.now_main);
		// Kept in a field so onDestroy can unregister the same instance that is registered below.
		loginReceiver = new LoginSuccessReceiver(this);
		initViews();
		// Shows tab 0 at start; it needs initViews to have found contentFrame first.
		switchTab(currentTab);
		
        // The receiver hears only this one broadcast action, and it is given this activity when
        // built.
        IntentFilter ifilter = new IntentFilter("com.xx.yy.login.sucess");
        registerReceiver(loginReceiver, ifilter);

	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Pairs with registerReceiver in onCreate, so the receiver stays registered for the whole
	    // life of the activity, not just while it is visible.
	    unregisterReceiver(loginReceiver);
	}

	@Override
	protected void onResume() {
	    super.onResume();
        // This screen finishes whenever the application-level exit flag is true on resume.
        if (((MgApplication) getApplication()).isExiting()) {
            finish();
        }
	}
}
