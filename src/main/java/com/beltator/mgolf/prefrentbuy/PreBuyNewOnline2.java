/*
 * Shows a product list with a header row of six category buttons, and loads product types from the
 * server when a network is connected. onCreate registers a NetworkChangeReceiver for connectivity
 * changes, builds the list and header, starts the request and then wires listeners. The request
 * runs on a FetchProductsThread that reports to an OnlineHandler bound to this activity.
 * netUnavailable records whether the last attempt was skipped for lack of a network and is visible
 * to other classes in this package.
 */
package com.beltator.mgolf.prefrentbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.beltator.mgolf.MainActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PreBuyNewOnline2 extends Activity{
	
	ProductAdapter adapter;	
	ListView listView;
	LinkedList<Pro> proList;
	Dialog loadingDialog;
	private NetworkChangeReceiver netReceiver;
	/**
	 * Set on every call to loadProTypes: true when the request was skipped because no network was
	 * connected.
	 */
	boolean netUnavailable;
	private View headerView;
	
	private Button btnQiuju;
	private Button btnFushi;
	private Button btnPeijiang;
	private Button btnQiupiao;
	private Button btnQiulv;
	private Button btnLibao;
	
	/**
	 * Package-visible so other classes here can call it again; each call either toasts and sets
	 * netUnavailable, or shows the dialog and starts a new fetch.
	 */
	final void loadProTypes(){
		if(!NetworkUtil.areNetworksConnected(this)){
			netUnavailable = true;
			ToastUtil.show(this, R.string.net_tip);
		}else{
			netUnavailable = false;
			OnlineHandler handler = new OnlineHandler(this);
			
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("m", "ProductType"));
			nameValuePairs.add(new BasicNameValuePair("a", "index"));
			// The query is fixed: type 6, sort 1, rule 0 and terminal 1 go out on every call.
			nameValuePairs.add(new BasicNameValuePair("type", "6"));
			nameValuePairs.add(new BasicNameValuePair("sort", "1"));
			nameValuePairs.add(new BasicNameValuePair("rule", "0"));
			nameValuePairs.add(new BasicNameValuePair("terminal", "1"));
			
			// The dialog is shown only on the network path, so an offline call leaves nothing
			// showing.
			loadingDialog.show();
			FetchProductsThread fetchLoader = new FetchProductsThread(this, nameValuePairs, handler);
			fetchLoader.start();
		}
		
	}
	
	private void setListeners(){
		listView.setOnItemClickListener(new ProductItemClickListener(this));		
		// Each button gets its own CategoryClickListener bound to this activity, so that listener
		// must work out the category from the clicked view.
		btnQiuju.setOnClickListener(new CategoryClickListener(this));
		btnFushi.setOnClickListener(new CategoryClickListener(this));
		btnPeijiang.setOnClickListener(new CategoryClickListener(this));
		btnQiupiao.setOnClickListener(new CategoryClickListener(this));
		btnQiulv.setOnClickListener(new CategoryClickListener(this));
		btnLibao.setOnClickListener(new CategoryClickListener(this));
	}
	
	private void initViews(){
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		listView = (ListView)findViewById(R.id.list);
		// The header is inflated without a parent; setClickable lets it take its own touches.
		headerView = LayoutInflater.from(this).inflate(R.layout.head_autoview, null);  
        headerView.setClickable(true); 
        
        btnQiuju = (Button)headerView.findViewById(R.id.bt_qiuju);
        btnFushi = (Button)headerView.findViewById(R.id.bt_fushi);
        btnPeijiang = (Button)headerView.findViewById(R.id.bt_peijiang);
        btnQiupiao = (Button)headerView.findViewById(R.id.bt_qiupiao);
        btnQiulv = (Button)headerView.findViewById(R.id.bt_qiulv);
        btnLibao = (Button)headerView.findViewById(R.id.bt_libao);
        
        // Adding a header shifts list positions by one: position 0 in the item click listener is
        // the header and product i sits at position i+1.
        listView.addHeaderView(headerView);
	}
	
	public void btBack(View v){
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_newonline);
		
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		netReceiver = new NetworkChangeReceiver(this);
		// Registered here and unregistered in onDestroy, one pair per instance.
		this.registerReceiver(netReceiver, intentFilter);
		
		initViews();
		// initViews must run first, since loadProTypes shows the dialog it creates and
		// setListeners needs the buttons it finds.
		loadProTypes();
		setListeners();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		unregisterReceiver(netReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back is handed to the parent activity; getParent() returns null when this activity
			// is not embedded in another.
			return this.getParent().onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication)this.getApplication();
		if(app.isExiting()){
			finish();
		}
	}
	
	public void toPreferBuySearch(View v) {
		startActivity(new Intent(PreBuyNewOnline2.this,PreferBuySeearch.class));
	}

}
