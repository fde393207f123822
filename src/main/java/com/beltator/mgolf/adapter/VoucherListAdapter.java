/*
 * Lists the user's vouchers for VouchersListActivity, each row showing amount, serial number and a
 * validity line. The constructor and setVouchers supply the list, and getView binds rows recycled
 * through a VoucherListViewHolder held in the view tag. Unlike VoucherCanUseAdapter, rows get no
 * click listener.
 */
package com.beltator.mgolf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.VouchersListEntity;
import com.beltator.mgolf.usercenter.VouchersListActivity;

import java.util.LinkedList;

public class VoucherListAdapter extends BaseAdapter {

	private VouchersListActivity activity;
	private LayoutInflater inflater;

	private LinkedList<VouchersListEntity> vouchers;
	/**
	 * While true, getView returns rows without binding them, leaving recycled rows with their old
	 * content.
	 */
	private boolean paused;

	public VoucherListAdapter(VouchersListActivity context, LinkedList<VouchersListEntity> vouchers) {
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		paused = false;
		storeVouchers(vouchers);
	}

	private void storeVouchers(LinkedList<VouchersListEntity> vouchers) {
		// A null or empty argument becomes a new empty list.
		if (vouchers != null && vouchers.size() > 0) {
			this.vouchers = vouchers;
		} else {
			this.vouchers = new LinkedList<VouchersListEntity>();
		}
	}

	public VouchersListEntity getVoucher(int position) {
		return vouchers.get(position);
	}

	public void setVouchers(LinkedList<VouchersListEntity> vouchers) {
		// Stored as given, then visible rows rebind.
		this.vouchers = vouchers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vouchers.size();
	}

	@Override
	public Object getItem(int position) {
		return getVoucher(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the voucher's id, not its position.
		return getVoucher(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		VoucherListViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_vouchers_list, null);
			holder = new VoucherListViewHolder(this);
			holder.moneyText = (TextView) view.findViewById(R.id.money);
			holder.dateText = (TextView) view.findViewById(R.id.end_time);
			holder.snText = (TextView) view.findViewById(R.id.sn);
			holder.useText = (TextView) view.findViewById(R.id.tv_use);
			view.setTag(holder);
		} else {
			holder = (VoucherListViewHolder) view.getTag();
		}

		if (!paused) {

			VouchersListEntity voucher = getVoucher(position);
			// An amount of 50 shows as ￥50.
			holder.moneyText.setText("￥" + voucher.getMoney());
			holder.snText.setText("号码：" + voucher.getSn());

			String begin_time = voucher.getBegin_time();
			String end_time = voucher.getEnd_time();

			try {
				// A null end time shows a fixed long-term label. Otherwise begin and end are
				// joined around a separator, and a null begin prints as null. The label prefix
				// differs from VoucherCanUseAdapter's.
				holder.dateText.setText("使用期限:" + (end_time == null ? "长期有效" : begin_time + "至" + end_time));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view;
	}
}
