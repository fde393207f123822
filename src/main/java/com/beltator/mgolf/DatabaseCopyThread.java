/*
 * Copies the bundled asset database into the app's database directory on a background thread, but
 * only when no file exists there yet; an existing file is left unchanged.
 */
package com.beltator.mgolf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拷贝数据库的线程
 *
 */
class DatabaseCopyThread extends Thread {
	final MgApplication app;
	DatabaseCopyThread(MgApplication app) {
		super();
		this.app = app;
	}
	@Override
	public void run() {
		try {
			//判断数据库文件是否存在，若不存在则执行导入
			String filePath = app.databasePath + "/" + app.databaseName;
			File dir = new File(app.databasePath);
			if (!dir.exists()) {
				// mkdir creates only the last directory, so the parent path must already exist.
				dir.mkdir();//目录不存在的情况下，创建目录。
			}
			//该文件不存在则进行导入
			if (!(new File(filePath)).exists()) {
				//导入资源文件
				InputStream is = app.getAssets().open("mgolf.db3");
				FileOutputStream fos = new FileOutputStream(filePath);
				int count;
				byte[] buffer = new byte[8192];
				//写入文件
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After any failure the possibly partial file is deleted, so the next run copies it
			// again instead of finding a truncated database.
			new File(app.databasePath + "/" + app.databaseName).delete();
		}
	}
}
