/*
 * Shows a full-width wheel of six fixed bank names at the bottom of the screen and hands the
 * chosen name back to the activity that started it. Scrolling the wheel fires onChanged, which
 * copies the current entry into selectedBank. showChoose returns that name under the "blank" extra
 * with result code 12. The back key, the cancel button and an exiting application all close the
 * picker without setting a result.
 */
package com.beltator.mgolf.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.usercenter.CashActivity;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class BlankActivity extends Activity implements OnWheelChangedListener {

	private WheelView provinceWheel;
	private String[] banks;
	private TextView cancelButton;
	private Map<String, String[]> bankMap = new HashMap<String, String[]>();
	private String selectedBank;
	
	private void configureWindow() {
		Display mDisplay = getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用  
		  WindowManager.LayoutParams mParams = getWindow().getAttributes();  //获取对话框当前的参值 
		  // The width is the display width plus one pixel, e.g. 1081 on a 1080-pixel-wide screen.
		  mParams.width = (int) (mDisplay.getWidth() * 1.0)+1;             //宽度设置为屏幕的1.0
		  getWindow().setAttributes(mParams); 
		  getWindow().setGravity(Gravity.BOTTOM);
	}
	/**
	 * 更新选中的银行
	 */
	private void updateSelectedBank(){
		int pCurrent = provinceWheel.getCurrentItem();
		// The wheel adapter is built from this same array, so the wheel index always maps to a
		// valid bank.
		selectedBank = banks[pCurrent];
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateSelectedBank();
		} 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_single);
		configureWindow();
		banks = new String[]{"中国银行","中国建设银行","中国工商银行","中国农业银行","交通银行","招商银行"};
		provinceWheel = (WheelView)findViewById(R.id.id_province);
		provinceWheel.setWheelForeground(R.drawable.select_bg);
		cancelButton = (TextView) findViewById(R.id.bt_cancle);
		cancelButton.setOnClickListener(new BlankCancelListener(this));
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,banks));
		provinceWheel.addChangingListener(this);
		// 显示项
		provinceWheel.setVisibleItems(5);
	}
	 //返回键关闭对话框  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        switch (keyCode)  {  
        case KeyEvent.KEYCODE_BACK:  
                // Only the first press closes the picker, so repeats from a held key are ignored.
                if (event.getRepeatCount() == 0) {  
                	finish();
                }  
                break;  
        }  
        // Every key, back included, is reported as not handled.
        return false;  
    }  
	
	@Override
	protected void onResume() {
		super.onResume();

		MgApplication app = (MgApplication) this.getApplication();
		// The picker closes itself whenever the application reports that it is exiting.
		if (app.isExiting()) {
			this.finish();
		}
	}
	
	/**
	 * 选择银行的确定按钮
	 */
	@SuppressWarnings("static-access")
	public void showChoose(View v) {
		// Only a wheel change sets selectedBank, so a wheel the user never moved falls back to the
		// first bank.
		if (selectedBank == null){
			selectedBank = banks[0];
		}
		String resultStr = selectedBank;
		Intent mIntent = new Intent(BlankActivity.this, CashActivity.class);

		mIntent.putExtra("blank", resultStr);
		// Callers must check for result code 12. The intent only carries the extra back and does
		// not start CashActivity.
		BlankActivity.this.setResult(12, mIntent);
		this.finish();

	}
}
