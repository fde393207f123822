/*
 * Shows a swipeable pager of course images whose URLs come from one comma-separated intent extra,
 * starting at the index passed in. onCreate gives the pager an adapter over an empty page list and
 * shows a loading dialog. It then turns the URLs into UrlInfo entries and starts a background
 * thread whose results come back through a handler; the page listener is attached last. Two
 * helpers re-encode a bitmap until it fits in about 200 KB and read a cached copy from external
 * storage.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltator.mgolf.entity.UrlInfo;
import com.beltator.mgolf.myview.img.MyViewPager;
import com.beltator.mgolf.myview.img.ImageItem;
import com.beltator.mgolf.util.BitmapFileLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 球场图片展示
 * */
public class BallImgActivity extends SwipeBackActivity {
	
	MyViewPager imagePager;
	TextView countText;
	List<ImageItem> pageViews = new ArrayList<ImageItem>();

	HashMap<String, SoftReference<Bitmap>> bitmapCache;
	/** 当前位置 */
	int currentIndex;
	Bitmap currentBitmap;
	
	/**
	 * Filled in order by parseImageUris, so entry i holds the i-th URL of the extra.
	 */
	public List<UrlInfo> urlInfos = new ArrayList<UrlInfo>();
	BallImagePagerAdapter imagePagerAdapter;
	
	private int screenWidth;
	private int screenHeight;
	Dialog loadingDialog;

	private void setupPageListener() {
		imagePager.setOnPageChangeListener(new BallImgPageListener(this));
	}

	/** 当前位置的索引 */
	private void readCurrentIndex() {
		currentIndex = getIntent().getIntExtra("currentIndex", 0);
	}

	private void parseImageUris() {
		String imageUriArray = getIntent().getStringExtra("imgUri");
		// Splitting "a.jpg,b.jpg" gives two entries in that order, so pager positions follow the
		// order of the extra.
		String[] imageUris = imageUriArray.split(",");
		for (int i = 0; i < imageUris.length; i++) {
			UrlInfo urlInfo = new UrlInfo();
			urlInfo.setStrUrl(imageUris[i]);
			urlInfos.add(urlInfo);
		}
	}

	private void loadImages() {
		//创建消息处理
		BallImgHandler imgHandler = new BallImgHandler(this);
		// 加载图片数据
		new ImageLoadThread(this, imgHandler).start();
	}

	/**
	 * 压缩图片。使用JPEG压缩的核心，循环质量的压缩图片，并将压缩质量和大小存储到ByteArrayOutputStream
	 */
	public Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		// 用于控制图片的质量，范围从1-100,100最高但也最不节省资源。
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Re-encodes from quality 100 downward in steps of 10 while the output exceeds 200 whole
		// kilobytes. A 500 KB first result is retried at 100, then 90, 80 and so on, and stops at
		// the first size within the limit or after quality 0, once options reaches -10.
		int options = 100;
		// 循环判断如果压缩后图片是否大于200kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 200 && options >= 0) {
			// 重置baos即清空baos
			baos.reset();
			// 这里压缩options%，把压缩后的数据存放到baos中
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		// 把压缩后的数据baos存放到ByteArrayInputStream中
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// 把ByteArrayInputStream数据生成图片
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * 加载本地图片缓存文件
	 */
	protected Bitmap loadLocalBitmap(String url) {
		// Strips the site prefix from the URL and appends the rest to the external storage root,
		// so the cache file path follows the URL path.
		String pathStr = url.replace("http://www.appsite.example/m.php".replace("", ""), "");
		String file = Environment.getExternalStorageDirectory()+""+pathStr;
		return BitmapFileLoader.loadBitmap(file);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ballimg);

		readCurrentIndex();

		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

		//获取屏幕尺寸
		WindowManager wm = getWindowManager();  
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		imagePager = (MyViewPager) findViewById(R.id.my_pager);
		
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		
		countText = (TextView) findViewById(R.id.tv_count);
		
		// The adapter is attached while pageViews is still empty; the loader thread started
		// afterwards supplies the pages.
		imagePagerAdapter = new BallImagePagerAdapter(this, pageViews);
		imagePager.setAdapter(imagePagerAdapter);

		/** 解析图片URL */
		parseImageUris();
		/** 加载图片 */
		loadImages();
		
		setupPageListener();
	}

	@Override
	protected void onDestroy() {
		// Only the bitmap currently held is recycled; bitmaps behind soft references in the cache
		// are left to the collector.
		if (currentBitmap != null)
			currentBitmap.recycle();
		System.gc();
		super.onDestroy();
	}

	public void toBack(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
		}
		// Returning false leaves the key event unconsumed, so default handling still runs after
		// finish().
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication app = (MgApplication) getApplication();
		// When the application's exit flag is set, this screen closes as soon as it resumes.
		if(app.isExiting()){
			finish();
		}
	}
}
