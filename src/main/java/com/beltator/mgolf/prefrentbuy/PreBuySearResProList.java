/*
 * Displays search results already fetched: the launching intent carries the product list, the
 * search text and maxItems, which onCreate copies and shows under a title naming the search. The
 * pull-to-refresh list uses a ProductAdapter over resultList. The refresh, last-item and
 * item-click listeners each receive this activity and so can reach these fields.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.entity.recpro.Pro;

import java.util.ArrayList;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class PreBuySearResProList extends SwipeBackActivity{

	protected ArrayList<Pro> proList;	
	protected ProductAdapter adapter;
	
	protected int maxItems;
	
    PullToRefreshListView listView;
	
    private TextView titleView;
	
	private Dialog loadingDialog;
	
	protected String searchName;
	LinkedList<Pro> resultList;
	int page = 1;
	
	
	private void showTitle(){
		String name = searchName;
		// Names longer than 7 characters are cut to their first 7 plus two dots, so "abcdefghij"
		// shows as "abcdefg..".
		if(searchName.length()>7){
			name = searchName.substring(0, 7)+"..";
		}
		titleView.setText("搜索["+name+"]的结果");
	}
	
	private void initAdapter(){
		if(adapter==null){
			adapter = new ProductAdapter(PreBuySearResProList.this,resultList);
			listView.setAdapter(adapter);
		}
		if(loadingDialog.isShowing())loadingDialog.cancel();
	}
	 
	private void loadData(){
		Intent intent = getIntent();
		// The caller must put a list under "proList"; the loop below reads its size.
		proList = (ArrayList<Pro>)intent.getSerializableExtra("proList");
		resultList = new LinkedList<Pro>();
		searchName = intent.getStringExtra("name");
		// Defaults to 1 when the extra is absent.
		maxItems = intent.getIntExtra("maxItems", 1);
		
		// Copies each product, in order, into resultList, which is the list the adapter shows.
		for(int i=0;i<proList.size();i++){
			resultList.add(proList.get(i));
		}
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this,R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		// Shown while the screen is built and cancelled at the end of initAdapter, since the data
		// is already local.
		loadingDialog.show();
		
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		listView.setMode(Mode.BOTH);
		titleView = (TextView)findViewById(R.id.tvtitle);
	}
	
	private void setListeners(){
		listView.setOnRefreshListener(new ProListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new NoOpRefreshListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	public void btBack(View v){ finish();}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_clapro_list);
		// loadData runs first because showTitle reads searchName and initAdapter reads resultList;
		// initViews must precede initAdapter, which cancels the dialog it creates.
		loadData();
		initViews();
		showTitle();
		setListeners();
		initAdapter();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		 if (keyCode == KeyEvent.KEYCODE_BACK) { 		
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
		if(app.isExiting()){
			finish();
		}
	}
}
