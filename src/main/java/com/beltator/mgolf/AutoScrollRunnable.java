/*
 * Drives ad auto-scrolling. It loops forever, and while the activity's resumed flag is set it
 * posts the current ad index as the message code, then waits before the next round.
 */
package com.beltator.mgolf;

/**
 * 自动滚动线程
 */
class AutoScrollRunnable implements Runnable {

    AutoScrollRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {

            if (activity.resumed) {
                activity.handler.sendEmptyMessage(activity.adsIndex.get());
                // 等待一段时间后切换到下一张广告
                activity.waitForNextAd();
            }
        }
    }

    final MainActivity activity;
}
