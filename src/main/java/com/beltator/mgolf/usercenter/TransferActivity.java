/*
 * First step of a transfer. It collects the recipient phone and the amount, and can fill the phone
 * from a contact picked in the system contacts app. Both fields are validated, then passed as the
 * string extras "phone" and "money" to TransferConfirmActivity. No request is sent from this
 * screen.
 */
package com.beltator.mgolf.usercenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 *转账
 *
 */
public class TransferActivity extends SwipeBackActivity {
	private EditText phoneEdit,moneyEdit;
	/**
	 * Holds the last number read from a picked contact; it keeps its earlier value if the newly
	 * picked contact has no phone rows.
	 */
	private String phone;



	private void bindViews(){
		phoneEdit=(EditText)findViewById(R.id.ed_phone);
		moneyEdit=(EditText)findViewById(R.id.ed_money);
	}

	/**
	 * Checks run in this order: network, phone, amount. The phone must be non-empty and at least
	 * 11 characters long; longer input passes, and digits are not checked. The amount is rejected
	 * when empty or when it starts with "0", so "05" and "0.5" both fail while "12.5" passes;
	 * non-numeric text is not caught here.
	 */
	public void TransferConfirm(View view){
		if(!NetworkUtil.isNetworkAvailable(this)){
			ToastUtil.show(this, R.string.net_tip);
		}else{
			String phoneNum=phoneEdit.getText().toString();
			String moneyNum=moneyEdit.getText().toString();
			boolean phoneNull=StringUtils.isEmpty(phoneNum);
			if(phoneNull||phoneNum.length()<11){
				ToastUtil.show(this, "手机号码输入错误");
				return;
			}
			if(StringUtils.isEmpty(moneyNum)){
				ToastUtil.show(this, "转账金额须大于零");
				return;
			}
			if(moneyNum.startsWith("0")){
				ToastUtil.show(this, "转账金额为非法数据");
				return;
			}
			Intent intent=new Intent(this,TransferConfirmActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("phone", phoneNum);
			bundle.putString("money", moneyNum);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_transfer);
		bindViews();
	}

	public void btBack(View view){
		finish();
	}
	
	/**
	 * 返回
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        finish();
	    }
	    return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(((MgApplication)getApplication()).isExiting()){
			finish();
		}
	}

	public void getPhoneNum(View view){
		// Request code 0 is the one matched in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);  
	    switch (requestCode) {
	    case 0:
	        // data is null when the user leaves the picker without choosing, and then the field is
	        // left untouched.
	        if (data != null) {
	            ContentResolver reContentResolverol = getContentResolver();
	            //联系人的Uri,类似content://com.android.contacts/contacts/1
	            Uri contactUri = data.getData();
	            //根据Uri从数据库中获取_id的值
	            Cursor cursor = managedQuery(contactUri, null, null, null, null);
	            if (cursor.moveToFirst()) {
	                // Phone._ID is the "_id" column, so on a contacts row this reads the contact's
	                // id, which is then used to filter the phone table.
	                int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
	                String contactId = cursor.getString(columnIndex);
	                //根据contactId到ContactsContract.CommonDataKinds.Phone.CONTENT_URI所对应的表中查询数据
	                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
	                    null, 
	                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", 
	                    new String[] {contactId}, 
	                    null);

	                // When a contact has several numbers, each one overwrites the previous, so the
	                // last row wins.
	                while (phone.moveToNext()) {
	                	int i=phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
	                    String strPhoneNumber = phone.getString(i);
	                    this.phone=strPhoneNumber;
	                }
	                // Sets this activity's own result to the picker's data, but only when the pick
	                // returned RESULT_OK.
	                if(resultCode==RESULT_OK){
	                	setResult(resultCode, data);
	                }
	            }
	            // Runs even when the contact cursor is empty, in which case the previously stored
	            // number, or null, is shown.
	            phoneEdit.setText(phone);
	        }
	        break;
	    default:
	        break;
	    }
	}
}
