/*
 * Streams the APK from owner.apkUrl into a fixed file on external storage in 1024-byte chunks. It
 * reports progress to owner.handler after each read and sends a completion message when the stream
 * ends, while owner.cancelled is checked after every written chunk.
 */
package com.beltator.mgolf;

import com.beltator.mgolf.util.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;

/**
 * @ClassName: ApkDownloadTask 
 * @Description: Apk文件下载任务类
 *
 */
class ApkDownloadTask implements Runnable {
	final ApkDownloadDialog owner;

	ApkDownloadTask(ApkDownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			int written = 0;
			HttpEntity entity = HttpUtils.getEntity(owner.apkUrl, null, 1);

			InputStream inputStream = entity.getContent();
			// getContentLength is negative when the response does not declare a length, so the
			// computed percentage is only meaningful when it does.
			long totalSize = entity.getContentLength();

			File apkDir = new File("/sdcard/mgolf/");
			if (!apkDir.exists()) {
				apkDir.mkdir();
			}

			File apkFile = new File("/sdcard/mgolf/mgolf.apk");
			FileOutputStream fos = new FileOutputStream(apkFile);

			byte[] buf = new byte[1024];

			do {

				int len = inputStream.read(buf);

				// read returns -1 at end of stream, and clamping keeps that from lowering the byte
				// count; e.g. 512000 of 1024000 bytes gives progress 50.
				written += Math.max(len, 0);

				// update progress
				owner.progress = (int) ((float) written / totalSize * 100);
				owner.handler.sendEmptyMessage(1);

				// 下载完毕
				if (len <= 0) {
					// Only a natural end of stream sends what 2; a cancel leaves through the while
					// test instead, so no install is started and the file holds only the chunks
					// written so far.
					owner.handler.sendEmptyMessage(2);
					break;
				}

				// 写入文件
				fos.write(buf, 0, len);
			} while (!owner.cancelled);
			fos.close();
			inputStream.close();

		} catch (MalformedURLException e) {
			// These failures are only printed, and the handler receives no message about them.
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}
}
