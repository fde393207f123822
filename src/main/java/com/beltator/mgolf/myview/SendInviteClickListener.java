/*
 * Checks the friend's number typed into OptRedPackDialog and sends the invite only when the
 * trimmed text is exactly 11 characters long.
 */
package com.beltator.mgolf.myview;

import android.view.View;

import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class SendInviteClickListener implements View.OnClickListener {

	final OptRedPackDialog path;

	SendInviteClickListener(OptRedPackDialog optRedPackDialog) {
		path = optRedPackDialog;
	}

	@Override
	public void onClick(View v) {
		String frindPhone = path.frindEditText.getText().toString().trim();
		if (StringUtils.isEmpty(frindPhone))
		{
			ToastUtil.show(path, "请输入您好友的手机号码");
		}
		else
		{
			// Only the length is checked: " 138 0000 0000" trims to 13 characters and is refused,
			// while any 11-character text is sent.
			if (frindPhone.length() == 11)
			{
				path.sendInvite(frindPhone);
			}
			else
				ToastUtil.show(path, "请输入的手机号码不正确");
		}
	}
}
