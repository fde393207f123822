/*
 * Keeps the image pager's counter in step with the pager: each time a page is selected, it writes
 * a one-based "current/total" label into the activity's counter view.
 */
package com.beltator.mgolf;

import android.support.v4.view.ViewPager;

class BallImgPageListener implements ViewPager.OnPageChangeListener {
    final BallImgActivity activity;

    BallImgPageListener(BallImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the third of five pages shows "3/5"; the total is read from
        // the activity's URL list on every selection.
        activity.countText.setText(String.valueOf(position + 1) + "/"
                + activity.urlInfos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
