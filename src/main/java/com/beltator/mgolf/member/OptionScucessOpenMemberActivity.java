/*
 * Shows the result of a payment for opening a membership and sends one follow-up request chosen by
 * the result title. onCreate runs initDialog, readIntent and updateView in that order, because
 * readIntent labels okButton, which initDialog finds. A success title posts the payment to
 * OrderPayment through OptionSuccessPayFailCallback. A cancelled title sends nothing and hides the
 * button. Any other title sends the orBallReturnMoney request through OptionSuccessStatusCallback.
 * The back key and toMainActivity go to MainNowActivity with CLEAR_TOP, and onResume finishes the
 * screen when the application is exiting.
 */
package com.beltator.mgolf.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.myview.OptRedPackDialog;
import com.beltator.mgolf.practice.PracInfoActivity;
import com.beltator.mgolf.usercenter.UserCenterActivity;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.beltator.mgolf.address.UserApi;

public class OptionScucessOpenMemberActivity extends FinalActivity{

    @ViewInject(id=R.id.tv_title)
    TextView titleView;

    @ViewInject(id=R.id.tv_tip)
    TextView tipView;

    @ViewInject(id=R.id.imageView1)
    ImageView statusIcon;

    @ViewInject(id=R.id.tv_message)
    TextView messageView;
    
    private String message; 


    private String tip; 


    private String title; 

    Dialog loadingDialog;

    String orderSn;
    
    private String from;
    
    private Button okButton;
    
    private String payment;
    
    private String rgid;
    

	       private void readIntent(){
	    	  Intent intent=getIntent();  
	    	  // The order number is read from the "sn" extra and stays null if it is absent.
	    	  orderSn=intent.getStringExtra("sn");
	          title=intent.getStringExtra("title");
	          tip = intent.getStringExtra("tip");
		        message = intent.getStringExtra("message");
		        payment=intent.getStringExtra("payment");
		        from=intent.getStringExtra("from");
		        // Coming from UserCenterActivity labels the button 会员中心. Otherwise it reads 返回,
		        // and rgid is kept so toMyOrder can return to PracInfoActivity.
		        if(UserCenterActivity.class.getSimpleName().equals(from)){
		        	 okButton.setText("会员中心");
		        }else{
		        	 okButton.setText("返回");
		        	 rgid=intent.getStringExtra("rgid");
		        }
	       }
	       
	       private void updateView(){
	           titleView.setText(title);
	           // An empty tip shows the title in its place.
	           if(StringUtils.isEmpty(tip)){
	               tipView.setText(title);
	           }else{
	              tipView.setText(tip);
	           }
	           messageView.setText(message);
	       // An exact title match picks the branch, and a null title falls to the last one. Only
	       // the cancelled branch closes the loading dialog.
	       if("支付成功".equals(title)){
	       	submitPayment();
	    	statusIcon.setImageResource(R.drawable.select_icon);
	      
    	
	       }else if("支付已取消".equals(title)){
	    	   statusIcon.setImageResource(R.drawable.bg_option_fial_icon);
	    	   ToastUtil.show(this, title);
	    	   if(loadingDialog.isShowing()){
	   	    		loadingDialog.cancel();
	   	    	}
	    	   // Hiding the button leaves only the return-to-main action.
	    	   okButton.setVisibility(View.GONE);
	       } else{
	       // Unlike the cancelled branch, this branch requests orBallReturnMoney and keeps the
	       // button, relabelled for a retry.
	       requestReturnMoney();
	       	statusIcon.setImageResource(R.drawable.bg_option_fial_icon);
	       	 okButton.setText("重新支付");
	      }
	       }
	       private void initDialog(){
		    	  
	    	  loadingDialog=new Dialog(this, R.style.MyDialogTheme);  
		      loadingDialog.setContentView(R.layout.dialog);
		      loadingDialog.show();
		      // okButton is found here so readIntent can set its label.
		      okButton=(Button)findViewById(R.id.btok);
		    }
	    /**
	     * 点击返回主页面
	     * @param v
	     */
	    public void toMainActivity(View v){
	    	backToMain();
	    }
			/**
			 * 点击按钮返回会员中心
			 * @param v
			 */
	    public void toMyOrder(View v){
	    	// The 重新支付 label set in updateView makes this just close the screen. Otherwise it
	    	// opens the screen matching from, clearing anything above it.
	    	if("重新支付".equals(okButton.getText().toString())){
	    		finish();
	    	}else{
	    	Intent intent=new Intent();
	    	if(UserCenterActivity.class.getSimpleName().equals(from)){
	    		  intent.setClass(this, MemberCenterActivity.class);
	    	}else if(PracInfoActivity.class.getSimpleName().equals(from)){
	    		  intent.setClass(this, PracInfoActivity.class);
	    		  intent.putExtra("rgid", rgid);
	    	}
	        // CLEAR_TOP brings back an existing instance of the target with the screens above it
	        // removed, and finish closes this result screen.
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
	        finish();
	    }
	    }
	    /**
	     * 转向至主页面
	     */
	 public void backToMain(){
	    	Intent intent=new Intent();
	        intent.setClass(this, MainNowActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
	        finish();
	    }
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.ac_opt_open_member_result);
	        initDialog();
	        readIntent();
	        updateView();
	    }
	    /**
	     * Opens OptRedPackDialog only when data has a first entry whose type is "0", passing its
	     * id and price. An empty array is skipped because isNull is true past the end. Missing
	     * keys throw JSONException to the caller.
	     */
	    public void handleRedPack(JSONObject resContent)throws JSONException{
	        JSONArray jJsonArray=resContent.getJSONArray("data");
	      if(!jJsonArray.isNull(0)){
	        JSONObject jsonObject= jJsonArray.getJSONObject(0);
	        String redPacketPrice=jsonObject.getString("price");
	        String redPacketType=jsonObject.getString("type");
	        int redPacketId= jsonObject.getInt("id");
	          if("0".equals(redPacketType)){
	              Intent intent=new Intent(OptionScucessOpenMemberActivity.this,OptRedPackDialog.class);
	              intent.putExtra("packsid", redPacketId);
	              intent.putExtra("packprice", redPacketPrice);
	              startActivity(intent);
	          }
	      }
	    }
	 public void submitPayment(){
		  FinalHttp finalHttp=new FinalHttp();
			AjaxParams params=new AjaxParams();	
			params.put("m", "OrderPayment");
			params.put("a", "pay");
			params.put("orderid", orderSn);
			// payment is the "payment" extra read in readIntent and is sent together with the
			// order id and user id.
			params.put("payment", payment);
			UserApi userApi=new UserApi(this);
			String userId=userApi.getUserId();
			params.put("uid", userId);
			params.put("terminal", "1");
			 finalHttp.post("http://www.app-host.example/m.php", params,new OptionSuccessPayFailCallback(this));
	 }
	 public void requestReturnMoney(){
		 FinalHttp finalHttp=new FinalHttp();
	        AjaxParams params=new AjaxParams();	
			params.put("m", "OrderBall");
			params.put("a", "orBallReturnMoney");
			params.put("orderid",orderSn);
			params.put("terminal", "1");
			finalHttp.post("http://www.app-host.example/m.php", params,new OptionSuccessStatusCallback(this));
	 }
	    /**
		 * 点击返回键返回主页面
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			   // The back key is handled only on its first press, and false is returned every
			   // time.
			   if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0){	
				backToMain(); 
				}
			return false;
		}
		
		/**
		 * 获取判断登录状态，为真则结束自己
		 */
		@Override
		protected void onResume() {
			super.onResume();
			MgApplication mgApplication = (MgApplication) getApplication();
			boolean exiting=mgApplication.isExiting();
			if(exiting){
				finish();
			}
		}
}
