/*
 * Shows the package prices passed in under "price" as rows on a wheel picker in a full-width
 * dialog at the bottom of the screen. onCreate turns the price entries into display strings before
 * the wheel adapter is built, because the adapter needs that array. Turning the wheel updates
 * selectedPrice through onChanged. showChoose returns the chosen string with result code 5 and
 * closes the window.
 */
package com.beltator.mgolf.ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltator.mgolf.BallPracSearchActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.PackPricelEntity;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class GPPriceWindowActivity extends Activity implements OnWheelChangedListener {
	
	private WheelView priceWheel;
	private String[] prices; // 显示的数据
	private String selectedPrice; // 选中的价格

	private TextView cancelButton;
	
	
	/**
	 * 把套餐的价格列表加载起来
	 */
	private void loadPrices() {
		@SuppressWarnings("unchecked")
		ArrayList<PackPricelEntity> packPricelEntities = (ArrayList<PackPricelEntity>) getIntent().getSerializableExtra("price");
		
		// One display string per entry, in the same order, so a wheel index maps straight to
		// prices[index].
		prices = new String[packPricelEntities.size()];
		for ( int i = 0; i < packPricelEntities.size(); i++ ) {
			// Builds key, tab, "￥" and value, e.g. key "A" and value "300" give "A\t￥300";
			// GPToOrderActivity later splits on "￥" to get the unit price back.
			String pricelString = packPricelEntities.get(i).getKey() + "\t￥" + packPricelEntities.get(i).getValue();
			prices[i] = pricelString;
		}
	}
	
	/**
	 * 设置窗口的宽度和位置
	 */
	private void configureWindow() {
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// The width is the display width plus one pixel, e.g. 1080 becomes 1081, so the window
		// spans the whole screen.
		p.width = (int) (d.getWidth() * 1.0) + 1;
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.BOTTOM);
	}
	
	/**
	 * 保存选中项
	 */
	private void saveSelectedPrice() {
		int current = priceWheel.getCurrentItem();
		// Reads the wheel's current index, which is valid in prices because the adapter was built
		// from that array.
		selectedPrice = prices[current];
	}
	
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if ( wheel == priceWheel ) {
			
			saveSelectedPrice();

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_single);
		
		loadPrices();

		configureWindow();

		priceWheel = (WheelView) findViewById(R.id.id_province);
		// 加载皮肤
		priceWheel.setWheelForeground(R.drawable.select_bg);

		cancelButton = (TextView) findViewById(R.id.bt_cancle);
		cancelButton.setOnClickListener(new PriceWindowCloseListener(this));
		
		ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<String>(GPPriceWindowActivity.this, prices);
		priceWheel.setViewAdapter(dateAdapter);
		priceWheel.addChangingListener(this); // 选中项变化的监听

		priceWheel.setVisibleItems(5); // 设置显示的个数

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Closes the window on resume whenever the application reports that it is exiting.
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}
	
	public void showChoose(View v){
		// onChanged only fires when the wheel moves, so if the user confirms without scrolling the
		// first entry is used.
		if(selectedPrice==null){
			selectedPrice = prices[0];
		}
		
		String priceTemp = selectedPrice;
		Intent intent = new Intent(this, BallPracSearchActivity.class);
		intent.putExtra("price", priceTemp);
		// Result code 5 is what GPToOrderActivity.onActivityResult matches to read the "price"
		// extra.
		setResult(5, intent);
		finish();
	}
}
