/*
 * Feeds a list view with the ball-package entries of an order, one row per FgOrPackageListEntity.
 * Each row shows the name, order number, tee-off time, player count and a coloured status badge. A
 * row is inflated once and then recycled through an OrderBallViewHolder stored as its tag. The
 * adapter keeps the caller's list rather than a copy, so callers hand in new data through
 * updatePackages, which redraws the list.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;

import java.util.LinkedList;

/**
 * 订单详情-球包列表
 */

public class OrderBallAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<FgOrPackageListEntity> packageList;
	
	public OrderBallAdapter(Context ctx, LinkedList<FgOrPackageListEntity> list) {
		context = ctx;
		setPackageList(list);
	}

	/**
	 * A null list is replaced by an empty one, so getCount returns 0 rather than throwing.
	 */
	private void setPackageList(LinkedList<FgOrPackageListEntity> list) {
		if (list != null) {
			packageList = list;
		} else {
			packageList = new LinkedList<FgOrPackageListEntity>();
		}
	}

	public FgOrPackageListEntity getPackage(int pos) {
		return packageList.get(pos);
	}

	public void updatePackages(LinkedList<FgOrPackageListEntity> packages) {
		packageList = packages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return packageList.size();
	}

	@Override
	public Object getItem(int pos) {
		return getPackage(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so an id does not follow its entry after updatePackages
		// reorders the data.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		OrderBallViewHolder holder = null;

		// Only a new row is inflated and searched for its views. The holder goes into the tag so
		// that the else branch can recover it when the row is recycled.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_ball_list,
					null);
			holder = new OrderBallViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.sn = (TextView) convertView.findViewById(R.id.sn);
			holder.attime = (TextView) convertView.findViewById(R.id.attime);
			holder.npeople = (TextView) convertView.findViewById(R.id.npeople);
			holder.status = (TextView) convertView.findViewById(R.id.status);

			convertView.setTag(holder);
		} else {
			holder = (OrderBallViewHolder) convertView.getTag();
		}
		
		//设置内容
		FgOrPackageListEntity pack = packageList.get(pos);
		holder.title.setText(pack.getBallname());
		
		holder.sn.setText("订单号："+pack.getSn());
		
		String attime = pack.getAtime();
		// Keeps only the first 10 characters, so a 19-character value is cut to its first 10. Null
		// values and values of 10 characters or fewer pass through unchanged.
		if (attime != null && attime.length()>10) {
			attime = attime.substring(0,10);
		}
		holder.attime.setText("开球时间："+attime);
				
		holder.npeople.setText("打球人数："+pack.getConsumer_num());
		
		String status = pack.getStatus();
		String statusStr;
		// Maps status codes to a label and badge colour. Code 1 is orange pending, 7 and 8 are
		// grey, and 3 and 10 are green paid. Any other code, including null, shows as processing
		// in orange, since equals on a literal is null-safe.
		if ("1".equals(status)) {// 待支付
			statusStr = "待支付";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_orage);
		} else if ("7".equals(status)) {// 已取消
			statusStr = "已取消";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_gray);
		} else if ("3".equals(status)) {// 已付款
			statusStr = "已支付";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_green);
		} else if ("8".equals(status)) {// 已撤消
			statusStr = "已撤消";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_gray);
		} else if ("10".equals(status)) {// 已支付
			statusStr = "已支付";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_green);
		} else {
			statusStr = "处理中";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_orage);
		}
		// The text and background are set on every bind, so a recycled row never keeps a badge
		// from its previous entry.
		holder.status.setText(statusStr);

		return convertView;
	}
}
