/*
 * Empties the feedback input and hides its clear button when that button is tapped.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 点击时清空输入框
 */
class FeedbackClearListener implements View.OnClickListener {

   final FeedbackActivity activity;

   FeedbackClearListener(FeedbackActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if (activity.contentInput.getText().toString() != null) {
         // Hiding the button after clearing means it is not shown while there is no text to
         // remove.
         activity.contentInput.setText("");
         activity.clearButton.setVisibility(View.GONE);
      }
   }

}
