/*
 * Sets up process-wide state when the application starts: a static reference for getInstance, the
 * map manager, Frontia, a background database copy thread, the image loader and a per-install
 * random id. It also holds the exiting flag that activities read in onResume to finish themselves.
 */
package com.beltator.mgolf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.UUID;

public class MgApplication extends Application {
	public boolean running = true;
	// 百度地图管理器
	public BMapManager mapManager = null;
	// 退出状态
	private boolean exiting;

	private String uuid;

	public String databasePath="/data/data/com.beltator.mgolf/databases/";
	String databaseName="mgolf.db3";

	/**
	 * Returns null until onCreate has run and stored the instance.
	 */
	public static MgApplication getInstance(){
		return instance;
	}

	public static void initImageLoader(Context context) {
	    // Loader tasks run in LIFO order, so the most recently requested image loads first, and
	    // disc cache file names are MD5 hashes made by the generator.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	    		.threadPriority(3)
	    		.denyCacheImageMultipleSizesInMemory()
	    		.discCacheFileNameGenerator(new Md5FileNameGenerator())
	    		.tasksProcessingOrder(QueueProcessingType.LIFO)
	    		.writeDebugLogs()
	    		.build();
	    ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
	    super.onCreate();
    	 instance=this;
	    initMap(this);
	    FrontiaApplication.initFrontiaApplication(getApplicationContext());
		startSyncThread();
		// 初始化ImageLoader
		initImageLoader(getApplicationContext());
		// 初始化uuid
		initUuid();
   }

	private void initUuid() {
		// The id is generated once and committed, so later launches read back the same value until
		// the preferences are cleared.
		SharedPreferences preferences = getSharedPreferences("uuid", Context.MODE_PRIVATE);
		uuid = preferences.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("uuid", uuid);
			editor.commit();
		}
	}

	private void startSyncThread() {
		Thread thread = new DatabaseCopyThread(this);
		thread.start();
	}

	private  static MgApplication instance = null;

	/**
	 * 设备的唯一标志
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * 初始化百度地图引擎
	 *
	 * @param context
	 *            上下文
	 */
	public void initMap(Context context) {
		// An existing manager is reused, but init runs again on every call.
		if (mapManager == null) {
			mapManager = new BMapManager(context);
		}
		mapManager.init(new MapPermissionListener());
	}


	// 设置退出状态
	public void setExiting(boolean exiting) {
	    this.exiting = exiting;
	}

	// 获取退出状态
	public boolean isExiting() {
	    return this.exiting;
	}
}
