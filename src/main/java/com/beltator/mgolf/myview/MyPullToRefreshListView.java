/*
 * Pull-to-refresh list whose height is measured against a very large AT_MOST limit
 * (Integer.MIN_VALUE is that mode's bit pattern), so it sizes itself to the full height of its
 * items.
 */
package com.beltator.mgolf.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPullToRefreshListView extends PullToRefreshListView {
   public MyPullToRefreshListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
   }
}
