/*
 * Receives the package info posted with what 1 and starts the app update when the server's version
 * code is newer than the installed one.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ApkInfo;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.LogUtil;

class ApkUpdateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                ApkInfo entity = (ApkInfo) msg.obj;
                // A null entity means the fetch returned nothing, so only a log line is written.
                if (entity == null) {
                    LogUtil.log("info", "有关apk服务器可能没有启动，或者获得apk的路径有问题");
                } else {
                    apkCode = entity.getApkCode();
                    AppConfig.verOtherUrl = entity.getVerOtherUrl();
                    // The server code must be strictly newer: installed 5 and server 6 starts the
                    // update, while equal codes do nothing. verOtherUrl is stored in both cases.
                    if (activity.getVersionCode() < apkCode) {
                        activity.updateChecker.apkUrl = entity
                                .getApkUrl();
                        activity.updateChecker.startUpdate();

                    }
                }
                break;
            }
        }

        private int apkCode;
        final MainActivity activity;

        ApkUpdateHandler(MainActivity activity) {
            this.activity = activity;
        }

    }
