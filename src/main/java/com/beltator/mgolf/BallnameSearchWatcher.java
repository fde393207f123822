/*
 * Reacts to every edit of the search box: it shows the clear button, then restores the history
 * view when the box is empty or runs a search with the full current text.
 */
package com.beltator.mgolf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beltator.mgolf.util.StringUtils;

//搜索框内容改变事件监听
class BallnameSearchWatcher implements TextWatcher {
	
	final BallnameActivity activity;
	
	BallnameSearchWatcher(BallnameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.clearButton.setVisibility(View.VISIBLE);
		// 输入删减之后
		if (StringUtils.isEmpty(activity.searchEdit.getText().toString())) {
			activity.showHistory();
		} else {
			activity.searchBalls(activity.searchEdit.getText().toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
