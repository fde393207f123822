/*
 * Shows a pull-to-refresh list of comments for one product. onCreate reads the product id and
 * relation table from the launching intent and builds the list and loading dialog. It then hands
 * the request parameters to a CommentFetchThread, which reports to a CommentHandler bound to this
 * activity. The page field goes out with each request and can be read by the refresh and last-item
 * listeners, which also receive this activity. A separate path lets the user pick a city through
 * CityActivity and stores the chosen id in AppConfig.cityId.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.CommentAdapter;
import com.beltator.mgolf.city.CityActivity;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MoreCommentList extends SwipeBackActivity{
	
	RelativeLayout relativeLayout;
	
	CommentAdapter commentAdapter;
	PullToRefreshListView commentListView;
	LinkedList<Evapro> commentList;
	
	Dialog loadingDialog;
	
	// request params
	String proId;
	String relTab;
	int page = 1;
	
	private CityEntity city;
	private String cityName;
	
	/**
	 * Either extra may be null if the launcher did not set it; the values are added to the request
	 * as they are.
	 */
	private void loadIntentExtras(){
		Intent intent = getIntent();
		proId = intent.getStringExtra("proid");
		relTab = intent.getStringExtra("reltab");
	}

	/**
	 * Asks for the first page; pulling up then asks for the next one.
	 */
	private void loadComments(){
		// The dialog is created in initViews, so that method must have run first; the dialog is
		// shown before the thread starts.
		loadingDialog.show();
		CommentHandler handler = new CommentHandler(this);
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("page",String.valueOf(page)));
		nameValuePairs.add(new BasicNameValuePair("page", "1"));
		nameValuePairs.add(new BasicNameValuePair("m", "Comment"));				
		nameValuePairs.add(new BasicNameValuePair("a", "evapro"));
		nameValuePairs.add(new BasicNameValuePair("proid", proId));
		nameValuePairs.add(new BasicNameValuePair("reltab", relTab));
		nameValuePairs.add(new BasicNameValuePair("number","10"));
		nameValuePairs.add(new BasicNameValuePair("terminal","1"));
		// The request runs on its own thread, so this method returns before any comment arrives.
		CommentFetchThread fetchLoader = new CommentFetchThread(this, nameValuePairs, handler);
		fetchLoader.start();
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		
		commentListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		// Mode.BOTH enables both pull-down and pull-up gestures on the list, and both reach the
		// refresh listener set in setListeners.
		commentListView.setMode(Mode.BOTH);
		relativeLayout = (RelativeLayout)findViewById(R.id.relayout);
	}
	
	private void setListeners(){
		commentListView.setOnRefreshListener(new CommentRefreshListener(this));
		commentListView.setOnLastItemVisibleListener(new CommentPullListener(this));
	}
	private void initAdapter(){
		// Guarded so a repeated call keeps the one adapter and does not reset the list view.
		if(commentAdapter == null){
			commentAdapter = new CommentAdapter(MoreCommentList.this,commentList);
			commentListView.setAdapter(commentAdapter);
		}
	}
	
	
	
	private String loadCityName(){
		// The saved name is read from the private "cityname" preferences file and looked up
		// through CityDao; the name is returned whatever the lookup yields.
		SharedPreferences sp = getSharedPreferences( "cityname", Context.MODE_PRIVATE);
		String savedCityName = sp.getString("cityname", null);
		city = new CityDao(this).getCityByName(savedCityName);		
		return savedCityName;
	}
	public void btBack(View view){MoreCommentList.this.finish();}
	public void changelocation(View view){
		Intent intent=new Intent(this,CityActivity.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with code 0 that carries data is handled; the request code is not checked.
		if(resultCode==0 && data!=null){			
			city = (CityEntity) data.getSerializableExtra("city");
			if(city!=null)
				AppConfig.cityId=city.getId()+"";
			else{
				// When the result carries no city, fall back to the name stored in preferences;
				// cityId becomes null if that lookup gives no city.
				cityName=loadCityName();
				AppConfig.cityId=city!=null ? city.getId()+"" : null;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_more_comment);
		loadIntentExtras();
		initViews();
		setListeners();
		
		// initViews must run before loadComments, which shows the dialog it creates, and
		// setListeners needs the list view initViews finds.
		loadComments();		
		initAdapter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.group_purchase, menu);
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		 if (keyCode == KeyEvent.KEYCODE_BACK) { 		
			// Only the first press of Back closes the screen; held-key repeats are ignored, and
			// false is returned in every case.
			if ( event.getRepeatCount() == 0) {
				finish();
			}
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication)this.getApplication();
		// The screen closes itself whenever it resumes while the app reports that it is exiting.
		if(app.isExiting()){
			finish();
		}
	}
}
