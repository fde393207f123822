/*
 * Lets the user pick a recharge amount from a resource-defined list, or type one in when the last
 * row is chosen, and posts it to the server. initPriceList builds priceItems and the adapter,
 * onItemClick keeps one radio button checked and tracks selectedIndex, and shownext checks the
 * chosen amount and sends the request, with RechargeCallback receiving the reply. selectedIndex is
 * -1 until a row is picked, which shownext treats as no choice.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class RechargeActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener{

	
	ListView priceList;
	EditText priceInput;
	
	/**
	 * Row position of the chosen amount; -1 means nothing has been picked yet.
	 */
	int selectedIndex = -1;
	ArrayList<Map<String, Object>> priceItems;
	
	Dialog loadingDialog;
	
	/**
	 * Each price string from the prices array becomes a one-entry map under "price"; the last
	 * entry stands for the typed-in amount.
	 */
	private void initPriceList() {
		String[] prices = getResources().getStringArray(R.array.prices);
		priceItems = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < prices.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("price", prices[i]);
			priceItems.add(map);
		}
		
		RechargeAdapter priceAdapter = new RechargeAdapter(this, this);
		priceList.setAdapter(priceAdapter);
		priceList.setOnItemClickListener(this);
	}
	
	private void initViews() {
		
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		
		priceList = (ListView) findViewById(R.id.lv_recharge);
		priceInput = (EditText) findViewById(R.id.ed_otherprice);
	}
	
	public void btBack(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_recharge);
		
		initViews();
		initPriceList();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		System.out.println("取position和id的值:"+position+"--"+id);
        ListView parent = (ListView)adapterView;
        if(selectedIndex != position){
        	
   	        // Converts the old selection's list position to a child index among visible rows:
   	        // selected 5 with first visible 3 gives child 2; a negative index (no selection or
   	        // scrolled above) skips unchecking.
   	        int clickedViewVisibleIndex = selectedIndex - parent.getFirstVisiblePosition();
   	        if(clickedViewVisibleIndex>=0){
   	     	   View clickedChild = parent.getChildAt(clickedViewVisibleIndex);
   	     	   if(clickedChild!=null){
					RadioButton btnSex = (RadioButton) clickedChild
							.findViewById(selectedIndex);
   	     		   if(btnSex != null) {
   	     			   btnSex.setChecked(false);
   	     		   }
   	     		
   	     	   }
   	        }
   	        
			// Radio buttons are looked up by a view id equal to their row position.
			RadioButton btnSex = (RadioButton) view.findViewById(position);
   	        if(btnSex != null) {
   	        	btnSex.setChecked(true);
   	     
   	        }
   	        selectedIndex = position;
   	        
   	        // Only the last row reveals the free-form amount input.
   	        if (selectedIndex == priceItems.size() - 1) {
   	        	priceInput.setVisibility(View.VISIBLE);
			} else {
				priceInput.setVisibility(View.GONE);
			}
			
        }
        
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (((MgApplication)getApplication()).isExiting()) {
			finish();
			return;
		}
	}
	
	public void shownext(View v) {
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.show(this, getResources().getString(R.string.net_tip));
		}
		if (selectedIndex == -1) {
			ToastUtil.show(this, "请选择要充值的金额");
		} else {
			String price;
			// The list price is used for every row except the last, which takes the typed text
			// instead.
			if (selectedIndex != priceItems.size() - 1) {
				price = (String) priceItems.get(selectedIndex).get("price");
			} else {
				price = priceInput.getText().toString();
			}
			if(StringUtils.isEmpty(price)){
				ToastUtil.show(this, "请输入正确的金额");
			}else{
				// The currency sign is stripped before parsing, so "￥100" becomes "100" and parses
				// to 100.0; unparseable text counts as 0 and is rejected.
				price = price.replace("￥", "");
				double money;
				try {
					money = Double.parseDouble(price);
				} catch (NumberFormatException e) {
					// 无法解析的金额按无效金额处理
					money = 0;
				}
				if(money <= 0){
					ToastUtil.show(this, "请输入正确的金额");
				}else{
					FinalHttp fh = new FinalHttp();
					AjaxParams params = new AjaxParams();
					params.put("m", "Gold");
					params.put("a", "index");
					params.put("uid", new UserApi(this).getUserId());
					params.put("money", price);
					params.put("terminal", "1");
					loadingDialog.show();
					// The stripped string, not the parsed double, is what gets posted as "money"
					// and handed to RechargeCallback.
					fh.post("http://www.service.example/m.php", params, new RechargeCallback(this,price));
				}
			}
		}
	}
	
}
