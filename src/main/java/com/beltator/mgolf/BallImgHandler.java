/*
 * Runs on the handler's thread and turns each image message into a new pager page, so images show
 * up one by one as they load. When the message for the last URL index arrives, it jumps to the
 * chosen image, updates the counter and closes the loading dialog.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.myview.img.ImageItem;

//图片显示线程异步处理
class BallImgHandler extends Handler {
	
	final BallImgActivity activity;
	
	BallImgHandler(BallImgActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			final Bitmap bitmap = (Bitmap) msg.obj;
			activity.currentBitmap = bitmap;
			ImageItem item = new ImageItem();
			item.setBitmap(activity.currentBitmap);
			activity.pageViews.add(item);
			// A new adapter is built over pageViews for every image, so the pager shows all pages
			// added so far.
			activity.imagePagerAdapter = new BallImagePagerAdapter(activity, activity.pageViews);
			activity.imagePager.setAdapter(activity.imagePagerAdapter);
			// 所有图片已经load完毕
			if (msg.arg1 == activity.urlInfos.size() - 1)  {					
				activity.imagePager.setCurrentItem(activity.currentIndex);
				activity.countText.setText((activity.currentIndex + 1) + "/"
						+ activity.urlInfos.size());
				activity.loadingDialog.cancel();
			} 
			// 图片load一张显示一张
			activity.imagePagerAdapter.notifyDataSetChanged();
			break;
		}
	}
}
