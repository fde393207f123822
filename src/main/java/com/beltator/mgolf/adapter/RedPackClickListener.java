/*
 * Responds to a tap on a red packet's status label. Unless the packet's status is 1, it starts
 * OptRedPackDialog through the adapter's context. It passes the packet id as "packsid", its price
 * as "packprice", and "from" set to 1.
 */
package com.beltator.mgolf.adapter;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.redpack.RedPackEntity;
import com.beltator.mgolf.myview.OptRedPackDialog;

/**
 * 红包中按钮点击事件监听器
 */
class RedPackClickListener implements View.OnClickListener {

	final RedPackAdapter adapter;
	private final RedPackEntity entity;
	
	RedPackClickListener(RedPackAdapter adapter, RedPackEntity entity){
		this.adapter = adapter;
		this.entity = entity;
	}
	/** 跳转红包处理页面*/
	@Override
	public void onClick(View v) {
		// The status is read from the entity object captured at bind time, when the tap happens.
		// Any packet whose status is not 1 opens the dialog, including status values other than 0.
		if (entity.getStatus()!=1) {//红包未使用时才跳转
			Intent intent = new Intent(adapter.context, OptRedPackDialog.class);
			intent.putExtra("packsid", this.entity.getId());
			intent.putExtra("packprice", this.entity.getPrice());
			intent.putExtra("from", 1);//用来标记跳转红包dialog页面
			adapter.context.startActivity(intent);
		}
	}

}
