/*
 * Loads each image in the photo activity's URL list in order, on a background thread. It posts
 * each bitmap to the handler as message what 200, with arg1 set to the image's index. Each URL is
 * tried first in the activity's soft-reference cache, then through the activity's local file
 * loader, and last over HTTP. A downloaded image is decoded at reduced size, compressed, cached
 * and saved under external storage. The activity's currentBitmap field is overwritten for every
 * download.
 */
package com.beltator.mgolf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.BitmapFileLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageLoadThread extends Thread {

        ImageLoadThread(BallImgActivity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void run() {

            try {
                for (int i = 0; i < activity.urlInfos.size(); i++) {
                    String mImgUrl = activity.urlInfos.get(i)
                            .getStrUrl();
                    // A cache entry whose soft reference was cleared is dropped, and no message is
                    // sent for that index in this pass.
                    if (activity.bitmapCache.containsKey(mImgUrl)) {
                        Bitmap bitmap = activity.bitmapCache.get(mImgUrl).get();
                        if (bitmap != null) {
                            Message msg = new Message();
                            msg.obj = bitmap;
                            msg.what = 200;
                            msg.arg1 = i;
                            handler.sendMessage(msg);
                        } else {
                            activity.bitmapCache.remove(mImgUrl);
                        }

                    } else {
                        Bitmap bitmap = activity.loadLocalBitmap(mImgUrl);
                        if (bitmap != null) {
                            activity.bitmapCache.put(
                                    mImgUrl,
                                    new SoftReference<Bitmap>(bitmap));
                            Message msg = new Message();
                            msg.obj = bitmap;
                            msg.what = 200;
                            msg.arg1 = i;
                            handler.sendMessage(msg);
                        } else {

                            // Any IO or protocol error from here on ends the whole loop through
                            // the outer catch, so later images in the list are not loaded.
                            HttpGet get = new HttpGet(mImgUrl);
                            HttpClient client = new DefaultHttpClient();
                            HttpResponse response = client.execute(get);
                            if (response.getStatusLine().getStatusCode() == 200) {
                                InputStream content = response.getEntity()
                                        .getContent();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inSampleSize 2 halves each dimension. For example, 800 by 600
                                // decodes as 400 by 300, a quarter of the pixels.
                                options.inSampleSize = 2; // 压缩为原来的1/2
                                Bitmap bm = BitmapFactory.decodeStream(content,
                                        null, options);
                                activity.currentBitmap = bm;

                                activity.currentBitmap = activity
                                        .compressBitmap(activity.currentBitmap);

                                activity.bitmapCache.put(mImgUrl,
                                        new SoftReference<>(
                                                activity.currentBitmap));

                                // The file path is the URL with a fixed server prefix removed, and
                                // it is then resolved under external storage.
                                String filePath = mImgUrl.replace("http://www.app-server.example/m.php"
                                        .replace("", ""), "");
                                File baseDir = Environment.getExternalStorageDirectory();
                                File file = new File(baseDir, filePath);
                                // The file is written only if its canonical path stays under the
                                // storage root, so a path with .. segments cannot leave it.
                                if (isInsideDir(baseDir, file)) {
                                    BitmapFileLoader.saveBitmap(
                                            activity.currentBitmap, file);
                                }

                                Message msg = new Message();
                                msg.obj = activity.currentBitmap;
                                msg.what = 200;
                                msg.arg1 = i;
                                handler.sendMessage(msg);
                                content.close();
                            } else {
                                // 请求失败 -- 先不处理
                                com.beltator.mgolf.util.LogUtil.log("",
                                        "");
                            }
                        }

                    }

                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Compares canonical paths after adding a trailing separator to the base. With a base of
         * /sdcard, a file at /sdcard2/x does not match, and /sdcard/../x resolves outside the base
         * and fails. getCanonicalPath can throw, and that ends the loading loop in run.
         */
        private static boolean isInsideDir(File baseDir, File file) throws IOException {
            String basePath = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath
                    : basePath + File.separator;
            return path.startsWith(prefix);
        }

        private final Handler handler;
        final BallImgActivity activity;
    }
