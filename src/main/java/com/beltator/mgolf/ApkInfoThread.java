/*
 * Fetches the latest app package info off the main thread. It then posts the result, which may be
 * null, to the given handler as message what 1 for the update check.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ApkInfo;

class ApkInfoThread extends Thread {

        ApkInfoThread(MainActivity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void run() {
            ApkInfo entity = activity.fetchApkInfo();
            Message.obtain(handler, 1, entity).sendToTarget();
        }

        private final Handler handler;
        final MainActivity activity;

    }
