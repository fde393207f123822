/*
 * Only onTextChanged acts: it reads the activity's contentInput and sets clearButton's visibility,
 * reaching both through the activity's package-visible fields.
 */
package com.beltator.mgolf.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beltator.mgolf.util.StringUtils;

/**
 * 反馈内容改变时，有内容才显示清空按钮
 */
class ContentTextWatcher implements TextWatcher {

	final FeedbackActivity activity;

	ContentTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the text back from the input field instead of using s, so both views must exist
		// before any text change.
		if (StringUtils.isEmpty(activity.contentInput.getText().toString())) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
