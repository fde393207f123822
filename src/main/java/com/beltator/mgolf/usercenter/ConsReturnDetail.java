/*
 * Opens a pull-to-refresh list for consumption return details. onCreate warns with a toast when
 * there is no network, then creates the loading dialog and the list. No adapter, refresh listener
 * or request is set up here.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 返还明细
 */
public class ConsReturnDetail extends SwipeBackActivity{
	private PullToRefreshListView refreshList;
	private Dialog loadingDialog;
	private int currentPage = 1;
	private String filterType = "返还";
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Mode.BOTH enables pulling from both the top and the bottom edge of the list.
		refreshList.setMode(Mode.BOTH);
	}

	public void btBack(View v){
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cons_return_detail);
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.show(this, "网络似乎出问题了，请检查！");
		}
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen, and key repeats are ignored. Every key
		// returns false without calling super, so no default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Closes the screen when the application reports that it is exiting.
		if (((MgApplication)getApplication()).isExiting()) {
			finish();
		}
	}

}
