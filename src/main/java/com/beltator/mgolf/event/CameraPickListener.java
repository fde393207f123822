package com.beltator.mgolf.event;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照，照片存到 avatar_file.jpg，结果以请求码2返回
 */
public class CameraPickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public CameraPickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the photo to this file, and the returned intent may
		// carry no data, so read the result from the file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "avatar_file.jpg")));
		activity.startActivityForResult(intent, 2);
	}
}
