/*
 * Shows a list of course entries handed over by the previous screen and lets the user reorder it
 * by price or distance. onCreate looks up the views, then reads the Serializable list from the
 * intent into a LinkedList. BallDetailAdapter holds that same list, so sorting it in place and
 * calling notifyDataSetChanged refreshes the screen. Sort state lives in the tags of the price and
 * distance tab layouts, which hold values 1 to 4, together with the money and dist flags;
 * onSortTabClick reads and rewrites them and calls sortBalls. Item clicks and map clicks go to
 * listener classes that receive this activity.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltator.mgolf.adapter.BallDetailAdapter;
import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BallListAcitivity extends SwipeBackActivity  {
	private final String TAG = BallListAcitivity.class.getSimpleName();
	private ListView listView;
	private RelativeLayout emptyLayout;
	private String ballType = ""; 
	String cityName;
	private TextView tvDistance, tvPrice;
	private LinearLayout two, three;
	private ImageView iv2b, iv3b;   // 价格的箭头，距离的箭头

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ball_list);
		
		// initSortViews runs first because bindListeners and onSortTabClick rely on two, three and
		// their initial tags. initViews must come before loadIntentData, which fills the adapter
		// and the title view that initViews creates.
		initSortViews();
		initViews();
		loadIntentData();
		initExtra();
		bindListeners();
		// The loading dialog shown in initViews is dismissed here, once the synchronous setup
		// above has finished.
		if(loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}
	
	private Button mapButton;
	private Dialog loadingDialog;
	private void initViews() { 
		emptyLayout = (RelativeLayout) findViewById(R.id.relayout);
		mapButton = (Button) findViewById(R.id.bt_map);
		listView = (ListView) findViewById(R.id.lv_ball);  
		titleView = (TextView) findViewById(R.id.tvtitle);
		
		// 加载对话框的加载
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		
		listView = (ListView) findViewById(R.id.lv_ball);
		// balls is still null at this point; the adapter gets the real list later from
		// loadIntentData through setDetails.
		adapter = new BallDetailAdapter(listView, this, balls);
		listView.setAdapter(adapter);
	}
	
	LinkedList<BallDetailEntity> balls;
	BallDetailAdapter adapter;
	private TextView titleView;
	@SuppressWarnings({ "unchecked", "unused" })
	private void loadIntentData() {
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityname");
		// The extra must be an ArrayList of BallDetailEntity. Its items are copied into a new
		// LinkedList, which becomes the one list that the adapter and sortBalls share.
		ArrayList<BallDetailEntity> ballslist = (ArrayList<BallDetailEntity>) intent.getSerializableExtra("balls");
		balls = new LinkedList<BallDetailEntity>();
		
		for (BallDetailEntity entity : ballslist) {
			balls.add(entity);
		}
		adapter.setDetails(balls);
		//由前一个activity传过来的标题
		String date = intent.getStringExtra("balltitle");
		titleView.setText(date);
		
		// An empty list shows emptyLayout as the empty-state view; one or more entries hide it.
		if(balls != null && balls.size()>=1){
			emptyLayout.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initExtra() {
	}

	private void bindListeners() {
		mapButton.setOnClickListener(createMapClickListener());
		listView.setOnItemClickListener(createItemClickListener());
		two.setOnClickListener(new ModeOneClickListener(this));
		three.setOnClickListener(new ModeTwoClickListener(this));
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new BallItemClickListener(this);
	}

	private View.OnClickListener createMapClickListener() {
		return new BallMapClickListener(this);
	}

	/**
	 * 价格/距离排序项是否刚被切换过来
	 */
	private boolean money = true;
	/**
	 * This is the distance counterpart of money. The tags only ever hold 3 or 4, set by
	 * initSortViews and by the branches below. With such a tag, a true flag makes the next click
	 * re-apply the tab's current order, and a false flag makes it flip that order.
	 */
	private boolean dist = true;
	
	/**
	 * 价格和距离的排序，和选中的状态； 价格 1 2 3 4 ； 距离 1 2 3 4
	 * @param type 1 价格，2 距离
	 */
	public void onSortTabClick(int type){
		switch (type) {
		case 1:  //点击价格
			tvPrice.setTextColor(getResources().getColor(R.color.txt_green));
			tvDistance.setTextColor(getResources().getColor(R.color.txt_gray));
			// Trace from the initial price tag 3. The first click keeps tag 3 and sorts highest
			// price first (mode 2). The next click, with money now false, sets tag 4 and sorts
			// lowest first (mode 1). The click after that goes back to tag 3 and mode 2.
			if (money) {
				
				int sortType = (Integer) two.getTag();
				if (1 == sortType) {
					iv2b.setImageResource(R.drawable.up2);
					two.setTag(2);
					sortBalls(1);
				} else if (2 == sortType) {
					iv2b.setImageResource(R.drawable.down2);
					two.setTag(1);
					sortBalls(2);
				} else if (3 == sortType) {//from high to low
					iv2b.setImageResource(R.drawable.down2a);
					two.setTag(3);
					sortBalls(2);
				} else if (4 == sortType) {//from low to high
					iv2b.setImageResource(R.drawable.up2);
					two.setTag(4);
					sortBalls(1);
				}
				money = false;
			} else {
				int sortType = (Integer) two.getTag();
				if (1 == sortType) {
					iv2b.setImageResource(R.drawable.down2b);
					two.setTag(3);
				} else if (2 == sortType) {
					iv2b.setImageResource(R.drawable.down2a);
					two.setTag(4);
					sortBalls(2);
				} else if (3 == sortType) {
					iv2b.setImageResource(R.drawable.up2);
					two.setTag(4);
					sortBalls(1);
				} else if (4 == sortType) {
					iv2b.setImageResource(R.drawable.down2a);
					two.setTag(3); 
					sortBalls(2);
				}
			}
			/**
			 * 当点击价格时，改变距离的箭头显示
			 */
			int distSortType = (Integer) three.getTag();
			if(1==distSortType || 4==distSortType ){
				iv3b.setImageResource(R.drawable.up2b); 
			}else if(2==distSortType || 3==distSortType){
				iv3b.setImageResource(R.drawable.down2b); 
			}
			dist = true;
			
			break;
		case 2:  //点击距离
			tvPrice.setTextColor(getResources().getColor(R.color.txt_gray));
			tvDistance.setTextColor(getResources().getColor(R.color.txt_green));
			if (dist) {
				
				// Distance starts at tag 4. The first click keeps tag 4 and sorts nearest first
				// (mode 3). Later clicks alternate between tag 3 with mode 4 (farthest first) and
				// tag 4 with mode 3.
				int sortType = (Integer) three.getTag();
				if (1 == sortType) {
					iv3b.setImageResource(R.drawable.up2);
					three.setTag(2);
					sortBalls(2);
				} else if (2 == sortType) {
					iv3b.setImageResource(R.drawable.down2);
					three.setTag(1);
					sortBalls(2);
				} else if (3 == sortType) {
					iv3b.setImageResource(R.drawable.down2a);
					three.setTag(3);
					sortBalls(4);
				} else if (4 == sortType) {
					iv3b.setImageResource(R.drawable.up2);
					three.setTag(4);
					sortBalls(3);
				}
				dist = false;
			} else {
				int sortType = (Integer) three.getTag();
				if (1 == sortType) {
					iv3b.setImageResource(R.drawable.down2b);
					three.setTag(3);
				} else if (2 == sortType) {
					iv3b.setImageResource(R.drawable.down2a);
					three.setTag(4);
					sortBalls(4);
				} else if (3 == sortType) {
					iv3b.setImageResource(R.drawable.up2);
					three.setTag(4);
					sortBalls(3);
				} else if (4 == sortType) {
					iv3b.setImageResource(R.drawable.down2a);
					three.setTag(3); 
					sortBalls(4);
				}
			}
			/**
			 * 当点击距离时，改变价格的箭头显示
			 */
			int sort = (Integer) two.getTag();
			if(1==sort || 4==sort ){
				iv2b.setImageResource(R.drawable.up2b); 
			}else if(2==sort || 3==sort){
				iv2b.setImageResource(R.drawable.down2b); 
			}
			money = true;
			break;
		}
	}
	
	
	/**
	 * 1 从低到高
	 * 2 从高到低
	 * 3 从近到远
	 * 4 从远到近
	 * @param sortMode
	 */
	int sortMode = 1;
	/**
	 * Sorts balls in place with the comparator for the given mode, updates the matching tab label,
	 * then notifies the adapter, which holds the same list. Mode 0 sorts with PriceComparatorOne
	 * and leaves the labels unchanged; any other unlisted value only triggers the notify.
	 */
	public void sortBalls(int sortMode){
		switch (sortMode) {
		case 0:
			Collections.sort(balls, new PriceComparatorOne(BallListAcitivity.this));
			break;
		case 1:
			tvPrice.setText("价格最低");
			Collections.sort(balls, new PriceComparatorTwo(BallListAcitivity.this));  //从低到高
			break;
		case 2:
			tvPrice.setText("价格最高");
			Collections.sort(balls, new BallPriceComparator(BallListAcitivity.this));
			break;
		case 3:
			tvDistance.setText("距离最近");
			Collections.sort(balls, new BallDistanceComparator(BallListAcitivity.this));
			break;
		case 4:
			tvDistance.setText("距离最远");
			Collections.sort(balls, new BallDistanceDescComparator(BallListAcitivity.this));
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
	}
	

	
	/**
	 * 价格 面板初始化
	 */
	public void initSortViews() {
		two = (LinearLayout) findViewById(R.id.two);
		 three = (LinearLayout) findViewById(R.id.three);
	tvPrice = (TextView) findViewById(R.id.tv2);
	tvDistance = (TextView) findViewById(R.id.tv3);
	two.setTag(3);
	three.setTag(4);
	iv2b = (ImageView) findViewById(R.id.iv2);
	iv3b = (ImageView) findViewById(R.id.iv3);
	}	
	
	
	
	
	public void toBack(View view) {
		finish();
	}
	
	// 单击系统的返回按钮
			@Override
			public boolean onKeyDown(int key, KeyEvent event) {
				// A back press without key repeat closes the screen. Returning false leaves every
				// key event, the back key included, unconsumed.
				if (key == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					this.finish();
				} 
				return false;
			}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen whenever the app reports that it is exiting on resume.
		if(((MgApplication)getApplication()).isExiting()){
			finish();
		}
	}

	
}
