/*
 * Lets the user write a comment, attach up to four pictures and, for deals, give a star rating,
 * then sends it to the server. onCreate reads the type and proid extras, sets up the views and
 * adjusts the title. Pictures come from ShowPickDialog through a gallery or camera result in
 * onActivityResult, which goes to cropImage, whose result goes to addImageFromIntent; that method
 * compresses the bitmap, stores it in bitmaps and shows a thumbnail. doClick calls
 * submitDealComment for type "deal" and otherwise checks login before submitEventComment; both
 * save the bitmaps by index and pass the matching file paths with the form parameters to an upload
 * task.
 */
package com.beltator.mgolf.event;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class AddCommActivity extends FinalActivity {
	private Dialog dialog;
	/**
	 * Offset for the thumbnail row id, giving 1 + 2000 = 2001.
	 */
	private int picCount = 1;
	@ViewInject(id = R.id.layoutratingbar)
	LinearLayout ratingLayout;
	@ViewInject(id = R.id.layoutpic)
	LinearLayout picLayout;
	@ViewInject(id = R.id.ratingBar1)
	RatingBar ratingBar;
	private String proId;
	private String type;
	private String edetailId;
	private String userId;
	private String content;
	/**
	 * Compressed pictures in the order they were added; created in onCreate and must exist before
	 * picking or submitting, and index i here is the index passed to saveBitmap and used in the
	 * file name avatar_file<i>.jpg.
	 */
	ArrayList<Bitmap> bitmaps;
	private EditText contentInput;
	private TextView titleView;

	/**
	 * Only type "deal" changes the title (to "product review"); any other type keeps the title
	 * from the layout.
	 */
	private void updateTitle() {
		if ("deal".equals(type)) {
			titleView.setText("商品评论");
		} 
	}

	/**
	 * Reads the "data" extra, which is the cropped bitmap returned because cropImage asks for
	 * return-data; without extras nothing is added.
	 */
	private void addImageFromIntent(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = compressBitmap((Bitmap) extras.getParcelable("data"));
			new BitmapDrawable(photo);
			bitmaps.add(photo);
			final LinearLayout item = (LinearLayout) View.inflate(this,
					R.layout.img_pic, null);
			item.setId(picCount + 2000);
			ImageButton iv = (ImageButton) item.findViewById(R.id.ib1);
			ImageView imageView = (ImageView) item.findViewById(R.id.iv1);
			iv.setBackgroundDrawable(new BitmapDrawable(photo));
			// The bitmap is kept as the image view's tag, and the delete listener gets both the
			// view and its whole row.
			imageView.setTag(photo);
			imageView.setOnClickListener(new DeletePicListener(this, imageView,
					item));
			picLayout.addView(item);
			// The picture area stays hidden, as set in initViews, until the first picture is added
			// here.
			picLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Missing extras leave type or proid null; a null type is not "deal", so doClick takes the
	 * event path.
	 */
	private void readIntentExtras() {
		Intent inte = getIntent();
		type = inte.getStringExtra("type");
		proId = inte.getStringExtra("proid");
	}

	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentInput = (EditText) findViewById(R.id.ed_event_content);
		picLayout.setVisibility(View.GONE);
		// Events send a fixed point of "10", so no rating is shown for them.
		if ("event".equals(type)) {
			ratingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks run in order: empty content first, then a rating of 0; only when both pass is a
	 * request built.
	 */
	private void submitDealComment() {
		content = contentInput.getText().toString();
		float point = ratingBar.getRating();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.show(this, "评论内容不能为空!");
		} else {
			if (point != 0) {
				DealCommentCallback cb = new DealCommentCallback(this);
				Map<String, String> params = new HashMap<String, String>();
				String uid = new UserApi(this).getUserId();
				params.put("m", "Comment");
				params.put("a", "addcomment");
				params.put("proid", proId);
				params.put("reltab", type);
				// The float rating becomes text such as "3.5" or "4.0".
				params.put("point", new StringBuilder(String.valueOf(point)).toString());
				params.put("content", content);
				params.put("uid", uid);
				params.put("terminal", "1");
				// Bitmaps are saved first, then paths are built with the same index, so
				// filePaths[i] refers to bitmaps.get(i); with no pictures the array is empty.
				for (int i = 0; i < bitmaps.size(); i++) {
					HttpUtils.saveBitmap(bitmaps.get(i), i);
				}
				String[] filePaths = new String[bitmaps.size()];
				for (int i = 0; i < bitmaps.size(); i++) {
					filePaths[i] = new File(
							Environment.getExternalStorageDirectory(),
							"avatar_file" + i + ".jpg").getPath();
				}
				new DealCommentUploadTask(this, params, filePaths, cb).start();
			} else {
				ToastUtil.show(this, "请打星评分");
			}
		}
	}

	/**
	 * Checks the network before reading the content; the rating bar is not read and point is
	 * always "10".
	 */
	private void submitEventComment() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "网络似乎有些问题，请检查！");
		} else {
			content = contentInput.getText().toString();
			if (!StringUtils.isEmpty(content)) {
				EventCommentCallback cb = new EventCommentCallback(this);
				Map<String, String> params = new HashMap<String, String>();
				String uid = new UserApi(this).getUserId();
				params.put("m", "Comment");
				params.put("a", "addcomment");
				params.put("proid", proId);
				params.put("reltab", type);
				params.put("point", "10");
				params.put("content", content);
				params.put("uid", uid);
				params.put("terminal", "1");
				for (int i = 0; i < bitmaps.size(); i++) {
					HttpUtils.saveBitmap(bitmaps.get(i), i);
				}
				String[] filePaths = new String[bitmaps.size()];
				for (int i = 0; i < bitmaps.size(); i++) {
					filePaths[i] = new File(
							Environment.getExternalStorageDirectory(),
							"avatar_file" + i + ".jpg").getPath();
				}
				new EventCommentUploadTask(this, params, filePaths, cb).start();
			} else {
				ToastUtil.show(this, "评论内容不能为空!");
			}
		}
	}

	public void ShowPickDialog(View view) {
		// With four pictures already added only a toast is shown ("at most four pictures").
		if (bitmaps.size() >= 4) {
			ToastUtil.show(this, "最多只能上传四张图片");
		} else {
			new AlertDialog.Builder(this)
					.setTitle("上传图片...")
					.setNegativeButton("相册", new GalleryPickListener(this))
					.setPositiveButton("拍照", new CameraPickListener(this))
					.show();
		}
	}

	/**
	 * Re-encodes as JPEG and decodes the bytes into a new bitmap of the same size. For example,
	 * 600 KB at quality 100 is recompressed at 100, then 90, 80 and so on until it is at most 250
	 * KB; the last try is quality 0.
	 */
	public Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Lower the JPEG quality step by step until the data is at most 250 KB or quality 0 is used
		while (baos.toByteArray().length / 1024 > 250 && options >= 0) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * Asks the system crop screen for a square 150 by 150 image returned in the result intent; the
	 * result arrives as request code 3.
	 */
	public void cropImage(Uri uri) {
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

	public void btBack(View v) {
		this.finish();
	}

	public void doClick(View v) {
		if ("deal".equals(type)) {
			submitDealComment();
		} else {
			// The event path requires content and a user id from the "userinfo" preferences; with
			// no user id a dialog offers to log in instead of submitting.
			edetailId = getIntent().getStringExtra("edetailid");
			userId = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userid", null);
			content = contentInput.getText().toString();
			if (StringUtils.isEmpty(content)) {
				ToastUtil.show(this, "评论内容不能为空");
			} else {
				if (userId == null) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setTitle("提示").setMessage("你还未登录，请先登录！");
					dialog.setNegativeButton("取消", null);
					dialog.setPositiveButton("确定", new LoginPromptListener(this));
					dialog.show();
				} else {
					this.submitEventComment();
				}
			}
		}
	}
	/**
	 * Code 1 is a gallery result with the image URI in data; code 2 is a camera shot read from
	 * avatar_file.jpg in external storage, so data is not needed; code 3 is the crop result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != -1) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					cropImage(data.getData());
				}
				break;
			case 2:
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/" + "avatar_file" + ".jpg");
				cropImage(Uri.fromFile(temp));
				break;
			case 3:
				if (data != null) {
					addImageFromIntent(data);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event_addcomm);
		bitmaps = new ArrayList<Bitmap>();
		readIntentExtras();
		initViews();
		updateTitle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen on the first press and ignores repeats; false is returned for
		// every key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				this.finish();
			}
			break;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// The screen closes itself on every resume while the application reports that it is
		// exiting.
		if (app.isExiting()) {
			this.finish();
		}
	}
}
