/*
 * Lists vouchers the user can apply, each row showing amount, serial number, validity text and a
 * use view. Each bind attaches a new VoucherClickListener for that row's voucher. The listener
 * reads this adapter's package-private activity and source fields to return the choice. Rows are
 * recycled through a VoucherCanUseViewHolder held in the view tag.
 */
package com.beltator.mgolf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.VouchersListEntity;
import com.beltator.mgolf.usercenter.VouCanUseListActivity;

import java.util.LinkedList;

public class VoucherCanUseAdapter extends BaseAdapter {

	VouCanUseListActivity activity;
	/**
	 * Decides which activity class VoucherClickListener puts in its result intent.
	 */
	String source;

	private LayoutInflater inflater;
	private LinkedList<VouchersListEntity> vouchers;
	/**
	 * Holds only the use view of the most recently bound row.
	 */
	private TextView useButton;

	private boolean paused;

	public VoucherCanUseAdapter(String resource, VouCanUseListActivity context, LinkedList<VouchersListEntity> vouchers) {
		this.source = resource;
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		paused = false;
		storeVouchers(vouchers);
	}

	private void storeVouchers(LinkedList<VouchersListEntity> vouchers) {
		// A null or empty argument becomes a new empty list, so getCount has a list right after
		// construction.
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
		// Stored as given, then observers are notified so visible rows rebind.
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

		VoucherCanUseViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_vouchers_can_use_list, null);
			holder = new VoucherCanUseViewHolder(this);
			holder.moneyText = (TextView) view.findViewById(R.id.money);
			holder.endTimeText = (TextView) view.findViewById(R.id.end_time);
			holder.snText = (TextView) view.findViewById(R.id.sn);
			holder.useText = (TextView) view.findViewById(R.id.tv_use);
			view.setTag(holder);
		} else {
			holder = (VoucherCanUseViewHolder) view.getTag();
		}

		if (!paused) {

			VouchersListEntity voucher = getVoucher(position);
			// An amount of 50 shows as ￥50.
			holder.moneyText.setText("￥" + voucher.getMoney());
			holder.snText.setText("号码：" + voucher.getSn());
			useButton = holder.useText;
			// A fresh listener on each bind keeps a recycled row pointing at the voucher it now
			// shows, not the one it showed before.
			useButton.setOnClickListener(new VoucherClickListener(this, voucher));

			String begin_time = voucher.getBegin_time();
			String end_time = voucher.getEnd_time();

			try {
				// A null end time shows a fixed long-term label. Otherwise begin and end are
				// joined around a separator, and a null begin appears as the text null.
				holder.endTimeText.setText("有效期:" + (end_time == null ? "长期有效" : begin_time + "至" + end_time));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view;
	}

}
