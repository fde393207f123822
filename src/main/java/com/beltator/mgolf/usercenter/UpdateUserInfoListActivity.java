/*
 * Lets the user replace their avatar with a picture from the gallery or camera, and opens the
 * other account-editing screens. toupphto shows the pick dialog. onActivityResult turns each
 * result into an image Uri and passes it to cropImage. The crop result comes back as request code
 * 3 and goes to uploadCroppedAvatar, which uploads it on a background thread with a handler bound
 * to this activity. onResume closes the screen when the application is marked as exiting.
 */
package com.beltator.mgolf.usercenter;

import com.beltator.mgolf.event.GalleryPickListener;
import com.beltator.mgolf.event.CameraPickListener;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class UpdateUserInfoListActivity extends SwipeBackActivity {
	

    
	/**
	 * 弹出拍照和相册对话框
	 */
	private void ShowPickDialog()
	{
		// Both button listeners are given this activity, so anything they launch reports back to
		// this activity's onActivityResult.
		new AlertDialog.Builder(this)
			.setTitle("设置头像...")
			
			.setNegativeButton("相册", new GalleryPickListener(this))
			.setPositiveButton("拍照", new CameraPickListener(this))
			.show();
	}
	
	/**
	 * 上传裁剪后的头像
	 * 
	 * @param picdata
	 */	
	private void uploadCroppedAvatar(Intent picdata) {
		

		UpdateUserInfoListHandler avatarHandler=new UpdateUserInfoListHandler(this);
		
		// cropImage asks for return-data, so the cropped bitmap arrives in the "data" extra; if
		// the intent has no extras, nothing is uploaded.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			String  FilePath = "";
			String  userId;
			Bitmap photo = extras.getParcelable("data");
			new BitmapDrawable(photo);
			// saveBitmap runs before the path is built and the thread starts; the upload thread is
			// handed only the path of avatar_file.jpg on external storage, not the bitmap itself.
			HttpUtils.saveBitmap(photo);
			Map<String, String> params = new HashMap<String, String>();
			File tmpfile = new File(Environment.getExternalStorageDirectory(), "avatar_file.jpg");
			FilePath = tmpfile.getPath();				
			userId=new UserApi(this).getUserId();

			// Request fields: module, action, the name of the file part, the user id and terminal
			// "1".
			params.put("m", "UploadImage");
			params.put("a", "upload");
			params.put("avatar_file", "avatar_file");
			params.put("uid", userId);
			params.put("terminal", "1");
			// The upload runs off the UI thread, and avatarHandler, created with this activity,
			// receives the outcome.
			new UpdateUserInfoListRequestThread(this,params,FilePath,avatarHandler).start();
		}	

	}
	
	/**
	 * 裁剪相片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		// Requests a square crop at aspect 1:1, scaled to 150 by 150 pixels, with the bitmap
		// returned inside the result intent; the result arrives as request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
    /**
     * 返回事件
     * @param v
     */
    public void btBack(View v){
    	this.finish();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on request code. Code 1 carries a picked image Uri in data. Code 2 ignores
		// data and crops the fixed avatar_file.jpg on external storage. Code 3 is the crop result.
		// A null data for 1 or 3, such as after a cancel, does nothing.
		switch (requestCode) {
		case -1:
			break;
		case 1:
			if (data != null) {
				Uri uri = data.getData();
				cropImage(uri);
			}
			break;
		case 2:
			File file = new File(Environment.getExternalStorageDirectory()+ "/avatar_file.jpg");
			cropImage(Uri.fromFile(file));
			break;
		case 3:
			if (data != null) {
				uploadCroppedAvatar(data);
			}
			break;
		}
	}
	
	/**
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_update_userinfo_list);
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press closes the screen, and held-key repeats are
		// ignored; returning false for every key leaves the event unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication ma = (MgApplication) getApplication();
		// Lets an app-wide exit close this screen the next time it comes to the front.
		if (ma.isExiting()) {
			finish();
		}
	}
	
	public void tobindmobile(View view){
		Intent intent=new Intent(UpdateUserInfoListActivity.this,BindMobileActivity.class);
		startActivity(intent);
	}
	public void tobindusername(View view){
		Intent intent=new Intent(UpdateUserInfoListActivity.this,BindUNameActivity.class);
		startActivity(intent);
	}
	public void toupdatemyinfo(View view){
		Intent intent=new Intent(UpdateUserInfoListActivity.this,UpdateMyInfoActivity.class);
		startActivity(intent);
	}
	public void toupdatepwd(View view){
		Intent intent=new Intent(UpdateUserInfoListActivity.this,UpdatePwdActivity.class);
		startActivity(intent);
	}
	public void toupphto(View view){
		ShowPickDialog();
	}
}
