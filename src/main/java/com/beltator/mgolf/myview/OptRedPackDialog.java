/*
 * Runs a red-pack dialog as an activity. It first shows an unopened-pack layout, then an opened
 * layout where the user types a friend's phone number to send an invite. onCreate reads the launch
 * extras, then finds the views, then attaches listeners; this order matters because each step uses
 * fields the one before fills. The listener classes in this package reach into its package-private
 * fields and into sendInvite, and InviteResponseCallback closes it when the server accepts the
 * invite. Returning from a contact pick with request code 0 fills the phone field.
 */
package com.beltator.mgolf.myview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.StringUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class OptRedPackDialog extends Activity{

	/**未领取红包布局*/
	RelativeLayout packLayout;
	/**领取红包布局*/
	RelativeLayout openLayout;
	private Button openButton;
	private Button cancleButton;
	private Button cancleButton2;
	private Button sureButton;
	private ImageView helpIV;
	/**
	 * Sent to the server as packsid; it is -1 when the launching intent has no "packsid" extra.
	 */
	private int halfPriceSid;
	/**
	 * Shown as the price text; with no "packprice" extra the label reads "null元".
	 */
	private String packprice;
	private TextView myPriceTextView;
	/**
	 * Package-private so SendInviteClickListener can read the entered number.
	 */
	EditText frindEditText;
	// 来源标识，为 1 时直接显示领取红包布局
	int fromType = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_option_redpack);
		initData();
		initView();
		initListener();
	}

	/**获取上个页面传递的数据*/
	private void initData() {
		Intent intent = getIntent();
		fromType = intent.getIntExtra("from", -1);
		halfPriceSid = intent.getIntExtra("packsid", -1);
		packprice = intent.getStringExtra("packprice");
		
	}

	/**
	 * 绑定监听事件
	 */
	private void initListener() {
		// Both cancel buttons only finish the activity; openButton swaps to the opened layout, and
		// sureButton checks the number and sends the invite.
		cancleButton.setOnClickListener(new CancelClickListener(this));
		cancleButton2.setOnClickListener(new CloseClickListener(this));
		openButton.setOnClickListener(new ShowPackClickListener(this));
		sureButton.setOnClickListener(new SendInviteClickListener(this));

		helpIV.setOnClickListener(getClickListener());
	}
	
	private View.OnClickListener getClickListener() {
		return new HelpClickListener(this);
	}
	
	/**初始化控件*/
	private void initView() {
		packLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		openLayout = (RelativeLayout) findViewById(R.id.RelativeLayout2);
		myPriceTextView = (TextView) findViewById(R.id.tv_myprice);
		myPriceTextView.setText(packprice+"元");
		// With from == 1 the opened layout shows at once, as if openButton had already been
		// tapped.
		if (fromType == 1)
		{
			packLayout.setVisibility(View.GONE);
			openLayout.setVisibility(View.VISIBLE);
		}
		openButton = (Button) findViewById(R.id.bt_open1);
		cancleButton = (Button) findViewById(R.id.bt_cancle1);
		cancleButton2 = (Button) findViewById(R.id.bt_cancale2);
		sureButton = (Button) findViewById(R.id.bt_sure);
		frindEditText= (EditText) findViewById(R.id.ed_frind);
		helpIV = (ImageView) findViewById(R.id.imageView4);
	}
	
	/**
	 * Posts the invite as form fields: method and action names, the user's own number from
	 * UserApi, the friend's number, halfPriceSid as text (12 becomes "12") and the terminal flag.
	 * The reply goes to InviteResponseCallback on this activity.
	 */
	protected void sendInvite(String frindPhone) {
			String selfmobile = new UserApi(OptRedPackDialog.this).getPhone();
		FinalHttp fHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "RecommendFriend");
		params.put("a", "verify");
		//处理传递的参数
		params.put("selfmobile", selfmobile);
		params.put("sendmobile", frindPhone);
		params.put("packsid", halfPriceSid+"");
		//把终端类型传给服务器，1 表示 android
		params.put("terminal", "1");
		fHttp.post("http://www.service.example/m.php", params, new InviteResponseCallback(this));
	}
	/**
	 * Only request code 0 is handled: the returned URI names a contact, and that contact's phone
	 * rows are then queried by contact ID.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		    case 0:
		    	
		    	if(data!=null){
		            ContentResolver reContentResolverol = getContentResolver();  
		            Uri contactData = data.getData();  
		            Cursor cursor = managedQuery(contactData, null, null, null, null);  
		            String phoneNumber = "";

		            // If the contact query returns no row, phoneNumber stays "" and the field
		            // below is left as it was.
		            if (cursor.moveToFirst())  
		            {  
		                String contactId = cursor.getString(cursor  
		                        .getColumnIndex(ContactsContract.Contacts._ID));  
		  
		                Cursor phone = reContentResolverol.query(  
		                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,  
		                        null,  
		                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID  
		                                + " = " + contactId, null, null);  
		  
		                // Each row overwrites phoneNumber, so for a contact with two numbers the
		                // second one read is kept.
		                while (phone.moveToNext())  
		                {  
		                    phoneNumber = phone  
		                            .getString(phone  
		                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));  
		                } 
		                // On RESULT_OK the picker's data is also passed on as this activity's own
		                // result.
		                if (resultCode == Activity.RESULT_OK)
		                {
		                	 setResult(resultCode,data);
		                }
		            }
		            if (!StringUtils.isEmpty(phoneNumber))
		            {
		            	frindEditText.setText(phoneNumber);
		            }

		        }
		        break;
		}


		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication ma = (MgApplication) getApplication();
		// Closes whenever the app reports that it is exiting, including on first display, since onResume
		// follows onCreate.
		if (ma.isExiting()){
			finish();
		}
	}
}
