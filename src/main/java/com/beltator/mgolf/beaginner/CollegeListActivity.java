/*
 * Lists colleges near the location stored in CityPrefs, ten per page. onCreate registers a
 * connectivity receiver, builds the list and adapter, attaches the refresh and item-click
 * listeners and loads page 1. loadPage checks the network, applies the end-of-pages rule, and
 * otherwise posts the CollegeList request, handing the page index to CollegeListPageCallback. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.adapter.CollegeListAdapter;
import com.beltator.mgolf.entity.beaginer.CollegeListEntity;
import com.beltator.mgolf.refresh.PullToRefreshLayout;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 学院列表
 * */
public class CollegeListActivity extends SwipeBackActivity{

	Dialog loadingDialog;
	
	PullToRefreshLayout refreshLayout;
	
	private ListView listView;
	
	/**
	 * The adapter is built over this same list instance, so whatever changes the list changes the
	 * rows the adapter serves.
	 */
	LinkedList<CollegeListEntity> collegeList;
	
	CollegeListAdapter adapter;
	
	protected int page = 1;
	
	/**
	 * While true, loadPage shows the loading dialog and skips the end-of-pages check. While false,
	 * a request past pageCount is refused.
	 */
	boolean showLoading = true;
	
	/**
	 * Stays 0 until something sets it, and 0 turns the end-of-pages check off, so early pull-ups
	 * always hit the server.
	 */
	protected int pageCount;
	
	private boolean networkUnavailable;
	
	private NetworkReceiver networkReceiver;
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		listView = (ListView)findViewById(R.id.content_view);
		collegeList = new LinkedList<CollegeListEntity>();
		adapter = new CollegeListAdapter(this, collegeList);
		listView.setAdapter(adapter);
	}

	private void initListeners(){
		refreshLayout.setOnRefreshListener(new CollegeListRefreshListener(this));
		listView.setOnItemClickListener(new CollegeListItemClickListener(this));
	}
	
	protected void loadPage(int pageIndex){
		// With no network the dialog is never shown, so only the pull gesture needs closing.
		if(!NetworkUtil.isNetworkAvailable(this)){
			networkUnavailable = true;
			ToastUtil.show(this, R.string.net_tip);
			refreshLayout.finishLoading(0);
		}else{
			networkUnavailable = false;
			if(showLoading){
				loadingDialog.show();
			}
			// Stops paging once the requested page is past the known page count, and goes back to
			// the last page. Refreshes with the dialog on always reload.
			if(!showLoading && (pageIndex > pageCount) && pageCount > 0){
				// Example: with pageCount 3 and showLoading false, a pull-up for page 4 sends no
				// request, page goes back to 3 and the pull finishes at once.
				page = pageCount;
				ToastUtil.show(this, "没有更多数据了");
				refreshLayout.finishLoading(0);
			}else{
				CityPrefs cp = new CityPrefs(this);
				String latitude = cp.getLatitude();
				String longitude = cp.getLongitude();
				FinalHttp finalHttp = new FinalHttp();
				AjaxParams params = new AjaxParams();
				params.put("m", "Coach");
				params.put("a", "CollegeList");
				params.put("latitude", latitude);
				params.put("longitude", longitude);
				params.put("page", pageIndex+"");
				params.put("number", "10");
				params.put("terminal", "1");
				if(!NetworkUtil.isNetworkAvailable(this)){
					ToastUtil.show(this, "网络不给力，请检查");
					loadingDialog.dismiss();
					refreshLayout.finishLoading(0);
				}else{
					// The callback is given pageIndex so the reply can be tied to the page that
					// was asked for.
					finalHttp.post("http://www.sportsclub.example/m.php", params, new CollegeListPageCallback(this, pageIndex));
				}
			}
		}
	}
	
	public void btBack(View view){
		this.finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the coach list layout, which provides the refresh_view and content_view this
		// screen looks up.
		this.setContentView(R.layout.ac_coachlist);
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		networkReceiver = new NetworkReceiver(this);
		// Registered before the first loadPage, so connectivity changes are seen from the first
		// request onward.
		this.registerReceiver(networkReceiver, filter);
		initViews();
		initListeners();
		loadPage(page);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate. A receiver that is not registered makes
		// unregisterReceiver throw, so the two must stay matched.
		this.unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        if (((MgApplication)this.getApplication()).isExiting()) {
            this.finish();
        }
	}
}
