/*
 * First step of publishing an event: it gathers the event's name, begin and end times, place, fee,
 * head count, introduction and a cover image, then hands them to EventSendActivity2. Times come
 * back from the YeMoDaDialog activity under request code 14. The cover comes from a two-button
 * dialog whose results arrive as request codes 1 and 2. Each is passed to the crop activity, which
 * returns under code 3. The cropped bitmap is compressed, saved, shown and uploaded on a
 * background thread. sendnext checks the times against each other and the current clock, then
 * checks the fields in order, and starts step two only when all checks pass.
 */
package com.beltator.mgolf.event;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.time.YeMoDaDialog;
import com.beltator.mgolf.util.BitmapFileLoader;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 发布活动步骤一页面
 * 
 */
public class EventSendActivity1 extends SwipeBackActivity {

	private EditText eventNameEdit, addressEdit, priceEdit, numEdit, introduceEdit;
	private TextView etimeText, btimeText;
	private ImageView photoView;
	/**
	 * Starts empty and is sent as the "logo" extra by sendnext; it is protected, and nothing in
	 * this class assigns it after initialization.
	 */
	protected String logoUrl = "";

	/**
	 * 选择封面图片
	 */
	final void ShowPickDialog() {
		new AlertDialog.Builder(this)
				.setTitle("上传封面图片...")
				.setNegativeButton("相册",
						new GalleryPickListener(this))
				.setPositiveButton("拍照",
						new CameraPickListener(this)).show();
	}

	/**
	 * 裁剪返回后设置封面图片并上传
	 * 
	 * @param data
	 */
	private void setLogoFromIntent(Intent data) {
		// A fresh handler is made for each crop result and given to that result's upload thread.
		EventSendPosterHandler handler = new EventSendPosterHandler(this);
		Bundle extras = data.getExtras();
		// With no extras there is no bitmap, so nothing is shown, saved or uploaded.
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			photo = BitmapFileLoader.compressBitmap(photo);

			BitmapDrawable drawable = new BitmapDrawable(photo);

			// Saving comes before the upload starts, because the thread below is handed only a
			// file path, not the bitmap.
			HttpUtils.saveBitmap(photo, 0);
			// 使用背景图片，避免拉伸
			photoView.setImageBitmap(null);
			photoView.setBackgroundDrawable(drawable);

			// send request!
			Map<String, String> params = new HashMap<String, String>();
			// Built from the same external storage directory as the saved bitmap; the file name
			// carries the 0 that was passed to saveBitmap.
			File logoFile = new File(Environment.getExternalStorageDirectory(),
					"avatar_file0.jpg");
			String fileName = logoFile.getPath();

			// 获取用户id
			UserApi userApi = new UserApi(this);
			String uid = userApi.getUserId();
			params.put("m", "Comment");
			params.put("a", "eventLogoUpload");
			params.put("terminal", "1");

			String[] filePaths = { fileName };

			Thread thread = new EventPosterUploadThread(this, params,
					filePaths, handler);
			thread.start();
		}
	}

	private void bindPhotoClick() {
		photoView.setOnClickListener(new ShowPickDialogListener(this));
	}

	private void findViews() {
		eventNameEdit = (EditText) findViewById(R.id.ed_eventname);
		btimeText = (TextView) findViewById(R.id.tv_btime);
		etimeText = (TextView) findViewById(R.id.tv_endtime);
		addressEdit = (EditText) findViewById(R.id.ed_address);
		priceEdit = (EditText) findViewById(R.id.ed_price);
		numEdit = (EditText) findViewById(R.id.ed_num);
		introduceEdit = (EditText) findViewById(R.id.ed_introduce);
		photoView = (ImageView) findViewById(R.id.myphoto);
	}

	/**
	 * Asks for a square 150 by 150 crop with return-data set, so the result comes back as a bitmap
	 * under the "data" extra, which setLogoFromIntent reads. It uses request code 3, which
	 * onActivityResult routes to that method.
	 */
	public void cropImage(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框的比例，1：1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	public void btBack(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1, 2 and 3 are gallery, camera and crop results; 14 is the code showDate uses for
		// the time dialog, and -1 falls through into the same branch.
		switch (requestCode) {
		case -1:
		case 14:
			if (data == null) {
				return;
			}
			// Only type 1 is handled as a time result. The parts are joined exactly as given, so
			// year Y, mon M, day D, hour h and min m become "Y-M-D h:m", which sendnext later
			// parses with the pattern yyyy-MM-dd HH:mm.
			int type = data.getIntExtra("type",0);
			if(type == 1){//说明是从时间选择弹出框中返回的
				int index = data.getIntExtra("index", 0);
				String year = data.getStringExtra("year");
				String mon = data.getStringExtra("mon");
				String day = data.getStringExtra("day");
				String hour = data.getStringExtra("hour");
				String minute = data.getStringExtra("min");
				StringBuffer sb = new StringBuffer(year);
				sb.append("-").append(mon).append("-").append(day);
				sb.append(" ").append(hour).append(":").append(minute);
				switch (index) {
				case 0://开始时间
					btimeText.setText(sb.toString());
					break;
				case 1://结束时间
					etimeText.setText(sb.toString());
					break;
				}
			}
			break;
		case 1:
			// 从相册选取
			if (data != null) {
				Uri uri = data.getData(); // 获得图片的uri
				cropImage(uri);
			}
			break;
		case 2:// 拍照
			// The camera result ignores data and always crops the fixed file avatar_file.jpg in
			// external storage.
			Uri uri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/avatar_file.jpg"));
			cropImage(uri);
			break;
		case 3:// 裁剪完成
			if (data != null) {
				setLogoFromIntent(data);
			}
			break;

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event_send1);

		findViews();
		bindPhotoClick();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

    	// The application-wide exiting flag closes this screen whenever it comes back to the
    	// front, so a pending app exit unwinds the stack.
    	if ( ((MgApplication)getApplication()).isExiting() ) {
    		finish();
    	}
	}

	/**
	 * 下一步
	 * 
	 * @param view
	 */
	public void sendnext(View view) {
		String name = eventNameEdit.getText().toString().trim();
		String btime = btimeText.getText().toString().trim();
		String etime = etimeText.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		String price = priceEdit.getText().toString().trim();
		String number = numEdit.getText().toString().trim();
		String introduce = introduceEdit.getText().toString().trim();
		
		// Times are compared as milliseconds. A begin equal to the end is rejected, and so is a
		// begin or end that is not later than the current moment.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date mdate = sdf.parse(btime);
			Date medate = sdf.parse(etime);
			Date now = new Date();
			if(mdate.getTime()>=medate.getTime()){
				ToastUtil.show(this, "请填写正确的开始结束时间");
				return;
			}
			if(mdate.getTime()<=now.getTime()){
				ToastUtil.show(this, "开始时间已过期");
				return;
			}
			if(medate.getTime()<=now.getTime()){
				ToastUtil.show(this, "结束时间已过期");
				return;
			}
			
		} catch (ParseException e) {
			// An unparsable time, such as an unset time text, only prints the trace. Flow then
			// continues to the emptiness checks below.
			e.printStackTrace();
		}

		// Only the first failing check is reported, in the order of the fields on screen.
		if (StringUtils.isEmpty(name)) {
			ToastUtil.show(this, "请填写活动名称");
		} else if (StringUtils.isEmpty(btime)) {
			ToastUtil.show(this, "请选择开始时间");

		} else if (StringUtils.isEmpty(etime)) {
			ToastUtil.show(this, "请选择结束时间");

		} else if (StringUtils.isEmpty(address)) {
			ToastUtil.show(this, "请填写活动地点");

		} else if (StringUtils.isEmpty(price)) {
			ToastUtil.show(this, "请填写活动费用");

		} else if (StringUtils.isEmpty(number)) {
			ToastUtil.show(this, "请填写参加人数");

		} else if (StringUtils.isEmpty(introduce)) {
			ToastUtil.show(this, "请填写活动简介");
		} else if(introduce.length() < 10){
			ToastUtil.show(this, "活动介绍不能少于10字");
		} else {

			// 参赛方式
			Intent intent = new Intent(EventSendActivity1.this,
					EventSendActivity2.class);
			// CLEAR_TOP reuses an existing step-two activity if one is already in the task,
			// instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 获取intent，传值
			intent.putExtra("name", name);
			intent.putExtra("btime", btime);
			intent.putExtra("etime", etime);
			intent.putExtra("address", address);
			intent.putExtra("number", number);
			intent.putExtra("introduce", introduce);
			intent.putExtra("price", price);
			intent.putExtra("logo", logoUrl);//封面图片

			startActivity(intent);
		}
	}
	/**
	 * 选择时间
	 * @param view
	 */
	public void showDate(View view){
		// The begin-time view maps to 0 and the end-time view to 1. onActivityResult uses this
		// same index to pick which text to fill, and any other view falls back to 0.
		int index = 0;
		switch (view.getId()) {
		case R.id.tv_btime:
			index = 0;
			break;
		case R.id.tv_endtime:
			index = 1;
			break;
		default:
			break;
		}
		Intent intent = new Intent(this, YeMoDaDialog.class);
		intent.putExtra("index", index);
		startActivityForResult(intent, 14);
	}
}
