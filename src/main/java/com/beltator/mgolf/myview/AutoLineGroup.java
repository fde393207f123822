/*
 * Flow layout that places visible children left to right and wraps to a new row when the next
 * child would pass the width. onMeasure and onLayout walk the rows the same way, so their breaks
 * agree. Each row's position comes from the current child's height, which lines up only when all
 * children share one height.
 */
package com.beltator.mgolf.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLineGroup extends ViewGroup {
   public AutoLineGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int childCount = this.getChildCount();
      int childBottom = 0;
      int row = 0;
      int x = 0;
      int maxWidth = right - left;

      for(int index = 0; index < childCount; ++index) {
         View child = this.getChildAt(index);
         // Children with visibility value 8 are skipped, neither advancing x nor being placed.
         if(child.getVisibility() != 8) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            x += childWidth;
            // With width 300 and children 120 by 40, right edges 120 and 240 fit. The third
            // reaches 360, so it moves to row 1 at x 0 to 120, y 40 to 80.
            childBottom = row * childHeight + childHeight;
            // A first child wider than the whole width also wraps, leaving row 0 empty.
            if(x > maxWidth) {
               ++row;
               x = childWidth;
               childBottom = row * childHeight + childHeight;
            }

            child.layout(x - childWidth, childBottom - childHeight, x, childBottom);
         }
      }

   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int childCount = this.getChildCount();
      int row = 0;
      int height = 0;
      int x = 0;

      for(int index = 0; index < childCount; ++index) {
         View child = this.getChildAt(index);
         if(child.getVisibility() != 8) {
            // Measuring with 0, 0 gives each child its unconstrained natural size.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            x += childWidth;
            height = row * childHeight + childHeight;
            if(x > width) {
               ++row;
               x = childWidth;
               height = row * childHeight + childHeight;
            }
         }
      }

      // The height comes from the last visible child's row; with no visible children it is 0.
      this.setMeasuredDimension(width, height);
   }
}
