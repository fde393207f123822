/*
 * Keeps the banner's dot indicators and the activity's page index in step with the page the user
 * lands on.
 */
package com.beltator.mgolf.practice;

import android.support.v4.view.ViewPager;

import com.beltator.mgolf.R;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final PracInfoActivity activity;

    PageIndicatorListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.pageIndex.getAndSet(arg0);
        // 圆点指示器
        int length = activity.dots.length;
        // Afterwards the selected dot has the selected drawable and every other dot the unselected
        // one; arg0 must be below dots.length or the lookup throws.
        for (int i = 0; i < length; ++i) {
            activity.dots[arg0].setBackgroundResource(R.drawable.xiaoyuan_select);
            if (arg0 != i) {
                activity.dots[i].setBackgroundResource(R.drawable.xiaoyuan_unselect);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

}
