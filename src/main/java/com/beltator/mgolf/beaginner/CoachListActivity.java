package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.CityPrefs;
import com.beltator.mgolf.adapter.CoachListAdapter;
import com.beltator.mgolf.entity.beaginer.CoachListEntity;
import com.beltator.mgolf.refresh.PullToRefreshLayout;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * Coach list for one college or range, loaded page by page from the server into a pull-to-refresh
 * list.
 */
public class CoachListActivity extends SwipeBackActivity{
	
	private String collegeId;
	
	private String rangeId;
	
	private TextView titleView;
	
	Dialog loadingDialog;
	
	PullToRefreshLayout refreshLayout;
	
	private ListView listView;
	
	LinkedList<CoachListEntity> coachList;
	
	CoachListAdapter adapter;
	
	/**
	 * Next page to request; paging starts at 1.
	 */
	protected int page = 1;
	
	boolean showLoading = true;
	
	/**
	 * Total page count reported by the server; 0 until the first page arrives.
	 */
	protected int pageCount;
	
	private void initTitle(){
		titleView.setText("教练");
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		
		titleView = (TextView)findViewById(R.id.index_title);
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		listView = (ListView)findViewById(R.id.content_view);
		coachList = new LinkedList<CoachListEntity>();
		adapter = new CoachListAdapter(this, coachList);
		listView.setAdapter(adapter);
	}

	private void initListeners(){
		refreshLayout.setOnRefreshListener(new CoachListRefreshListener(this));
		listView.setOnItemClickListener(new CoachListItemClickListener(this));
	}
	
	/**
	 * When showLoading is false and pageIndex is past a known pageCount, no request is sent, page
	 * goes back to the last one and the pull-up is finished at once. The dialog is shown before
	 * that check, so it opens even if no request follows.
	 */
	protected void loadPage(int pageIndex){
		if(showLoading){
			loadingDialog.show();
		}
		if(!showLoading && (pageIndex > pageCount) && pageCount > 0){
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
			params.put("a", "CoachList");

			params.put("collegeid", collegeId);
			params.put("rangeid", rangeId == null ? "" : rangeId);
			params.put("latitude", latitude);
			params.put("longitude", longitude);
			params.put("sorttype", "1");
			params.put("page", pageIndex+"");
			params.put("number", "10");
			params.put("terminal", "1");
			// With no network, a toast is shown and the loading dialog and pull are closed.
			if(!NetworkUtil.isNetworkAvailable(this)){
				ToastUtil.show(this, "网络不给力，请检查");
				refreshLayout.finishLoading(0);
				loadingDialog.dismiss();
			}else{
				finalHttp.post("http://www.sportsclub.example/m.php", params, new CoachListPageCallback(this, pageIndex));
			}
		}
	}
	
	public void btBack(View view){
		this.finish();
	}
	
	/**
	 * A missing collegeid becomes "", so it is sent as an empty value. A missing pracid stays
	 * null and is sent as an empty value too.
	 */
	public void readIntentExtras(){
		Intent intent = this.getIntent();
		collegeId = intent.getStringExtra("collegeid");
		rangeId = intent.getStringExtra("pracid");
		if(collegeId == null){
			collegeId = "";
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_coachlist);
		// Extras must be read before initViews and loadPage, because both depend on collegeId and
		// rangeId.
		readIntentExtras();
		initViews();
		initTitle();
		initListeners();
		loadPage(page);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        if (((MgApplication)this.getApplication()).isExiting()) {
            this.finish();
        }
	}
}
