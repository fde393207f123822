/*
 * Hosts six product-list pages in a ViewPager with a tab indicator, one ProductListFragment per
 * entry in titles, each given its title and index through an arguments bundle. Tapping the title
 * bar shows a popup grid of the same titles through MenuAdapter. selectPage switches the pager and
 * closes that popup. selectedIndex is public state that other classes can read and change, and the
 * page-change, click and popup dismiss listeners each receive this activity.
 */
package com.beltator.mgolf.prefrentbuy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.MenuAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class PreBuyNewOnline extends SwipeBackActivity{
	
	/**
	 * The order here fixes each page's index: the entry at position i becomes page i and is sent
	 * to its fragment as "type" i.
	 */
	static final String[] titles = new String[]{"球具","服饰","配件","球票","球旅","礼包"};	
	private TextView titleView; 
	private PopupWindow popupWindow;		
	ViewPager viewPager;		
	OnlinePagerAdapter pagerAdapter;	
	/**
	 * Passed to MenuAdapter when the popup is built; nothing in this class assigns it.
	 */
	public int selectedIndex;
	ArrayList<ProductListFragment> fragments;
	private MenuAdapter menuAdapter;
	private Dialog loadingDialog;
	
	private void setTitleListener(){
		titleView.setOnClickListener(new OnlineClickListener(this));
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		
		titleView = (TextView)findViewById(R.id.tv_top);
		
		fragments = new ArrayList<ProductListFragment>();
		ProductListFragment fg;
		Bundle bundle;
		for(int i=0;i<titles.length;i++){
			fg = new ProductListFragment();
			bundle = new Bundle();
			bundle.putString("arg", titles[i]);
			bundle.putInt("type",i);
			fg.setArguments(bundle);
			fragments.add(fg);
		}
		pagerAdapter = new OnlinePagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager)findViewById(R.id.pager);
		// An offscreen limit equal to the page count, 6, keeps every fragment alive while the user
		// swipes, so none is rebuilt on return.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(pagerAdapter);
		
		//Bind the title indicator to the pager  
		TabPageIndicator titleIndicator = (TabPageIndicator)findViewById(R.id.indicator);  
		titleIndicator.setViewPager(viewPager);
		titleIndicator.setOnPageChangeListener(new PreBuyPageChangeListener(this));
	   
	}
	
	public void selectPage(int index){
		viewPager.setCurrentItem(index);
		// popupWindow is only created in showMenuPopup, so this must not be called before the
		// popup has been shown once.
		if(popupWindow.isShowing())popupWindow.dismiss();
	}
	
	/**
	 * Opens MainActivity before closing, rather than only returning to the previous screen.
	 */
	public void btBack(View v){
		startActivity(new Intent(this,MainActivity.class));
		finish();		
	}
	
	
	@SuppressLint("NewApi")
	public void showMenuPopup(){		
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.prebuy_menu_pop,null);
		view.setBackgroundColor(Color.WHITE);
		// Darkens the pager behind the popup with semi-transparent black (alpha 0x90).
		viewPager.setBackgroundDrawable(new ColorDrawable(0x90000000));
		
		// The title view is given as the initial content and then replaced by the inflated menu
		// below; width fills the parent and height wraps the grid.
		popupWindow = new PopupWindow(titleView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// A background drawable is set so the focusable popup can be dismissed by touching outside
		// it or pressing Back.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
        LinkedList<String> menuItems = new LinkedList<String>();
        for(int i=0;i<titles.length;i++)
        	menuItems.add(titles[i]);
        popupWindow.setContentView(view);
        GridView grid = (GridView)view.findViewById(R.id.GridView1);
        menuAdapter = new MenuAdapter(this,menuItems,selectedIndex);
        grid.setAdapter(menuAdapter);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(titleView);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_prebuy_newonline);
		
		initViews();		
		setTitleListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back is forwarded to the parent activity, so this screen relies on being embedded in
			// one; getParent() returns null otherwise.
			return this.getParent().onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication)this.getApplication();
		// Closes the screen on resume while the application reports it is exiting.
		if(app.isExiting()){
			finish();
		}
	}
	
	public void toPreferBuySearch(View v) {
		startActivity(new Intent(PreBuyNewOnline.this,PreferBuySeearch.class));
	}

}
