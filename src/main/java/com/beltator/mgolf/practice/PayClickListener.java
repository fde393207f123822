/*
 * Pay button handler for PracToBuyActivity. It checks that the player name and phone fields are
 * filled, then opens OrPracBallAddActivity with the order details copied from the activity's
 * fields as intent extras.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.usercenter.OrPracBallAddActivity;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class PayClickListener implements View.OnClickListener {
	final PracToBuyActivity activity;

	PayClickListener(PracToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.contactEdit.getText().toString();
		
		
		Intent intent = new Intent(activity, OrPracBallAddActivity.class);
		intent.putExtra("npeople", activity.numView.getText().toString());
		String playPerson = activity.personEdit.getText().toString();
		// The name is checked before the phone, so with both empty only the name toast shows;
		// either failure returns before the order screen starts.
		if(StringUtils.isEmpty(playPerson)){
			ToastUtil.show(activity, "请添加联系人姓名");
			return ;
		}
		if(StringUtils.isEmpty(phone)){
			ToastUtil.show(activity, "请填写手机号码");
			return ;
		}
		
		intent.putExtra("cusname", playPerson);
		intent.putExtra("mobile", phone);
		
		
		intent.putExtra("book", activity.remarkText == null ? "" : activity.remarkText);
		intent.putExtra("pracDistriEntity", activity.distriEntity);
		intent.putExtra("rgid", activity.rgId);
		
		// The total is displayed with a ￥ prefix; stripping it sends a plain number, e.g. "￥90"
		// becomes "90".
		String price = activity.totalPriceView.getText().toString().replace("￥","");
		intent.putExtra("price", price);
		activity.startActivity(intent);
		
	}

}
