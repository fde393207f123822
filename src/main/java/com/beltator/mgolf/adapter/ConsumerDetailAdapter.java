/*
 * Shows an account's ledger rows, each with the transaction type, amount, time and serial number.
 * The constructor and setData both keep the list they are given. getView fills each row through a
 * ConsumerDetailHolder stored in the row's tag, so the child views are looked up only once per
 * inflated row.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.ConsumerDetail;

import java.util.LinkedList;

/**
 * 账户明细列表 adapter
 */
public class ConsumerDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	// kept by reference: the screen's load tasks change this list and then notify
	private LinkedList<ConsumerDetail> details;

	public ConsumerDetailAdapter(Context context, LinkedList<ConsumerDetail> details) {
		inflater = LayoutInflater.from(context);
		this.details = details;
	}

	/**
	 * Shows the given rows; typeLabel is the tab they were loaded for, each row shows its own
	 * trans_type.
	 */
	public void setData(LinkedList<ConsumerDetail> details, String typeLabel) {
		this.details = details;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view can be built before any data has arrived.
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumerDetailHolder holder;
		View view = convertView;
		// A holder is created only together with a new view, so the tag of every view this adapter
		// hands out is a ConsumerDetailHolder.
		if (view == null) {
			view = inflater.inflate(R.layout.item_consumer_detail, null);
			holder = new ConsumerDetailHolder();
			holder.transTypeText = (TextView) view.findViewById(R.id.trans_type);
			holder.moneyText = (TextView) view.findViewById(R.id.money);
			holder.addtimeText = (TextView) view.findViewById(R.id.addtime);
			holder.serialText = (TextView) view.findViewById(R.id.serial_number);
			view.setTag(holder);
		} else {
			holder = (ConsumerDetailHolder) view.getTag();
		}
		ConsumerDetail detail = details.get(position);
		holder.transTypeText.setText(detail.getTrans_type());
		// For example, a money value of 12.5 shows as "￥12.5", and a serial of 1001 shows as
		// "流水号：1001".
		holder.moneyText.setText("￥" + detail.getMoney());
		holder.addtimeText.setText(detail.getAddtime());
		holder.serialText.setText("流水号：" + detail.getSerial_number());
		return view;
	}
}
