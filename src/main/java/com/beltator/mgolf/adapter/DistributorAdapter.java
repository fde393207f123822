/*
 * Supplies rows to a ListView from a list of PracDistriEntity records, each row showing a card
 * kind, its terms and an order label. The constructor stores the list through setEntities, and
 * getCount, getItem and getItemId read from that list. getView inflates a new row or reuses a
 * recycled one, keeping the row's three TextViews in a DistributorHolder that is stored as the
 * row's tag. The row text is chosen by the entity's type string.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.PracDistriEntity;

import java.util.ArrayList;

/**
 * 销售商适配器
 */

public class DistributorAdapter extends BaseAdapter {

	private String keyword;// 关键字
	private ArrayList<PracDistriEntity> entities;// 所有销售商数据
	private LayoutInflater inflater;// 布局填充器
	private ListView listView;// 销售商列表
	private Context context;
	private boolean ready = false;

	/**
	 * 销售商适配器构造方法
	 */
	public DistributorAdapter(String keyword, ListView listView,
			Context context, ArrayList<PracDistriEntity> entities) {
		this.keyword = keyword;
		// 利用上下文对象构建布局填充器
		this.inflater = LayoutInflater.from(context);
		this.ready = false;
		this.listView = listView;
		setEntities(entities);// 保存销售商数据
		this.context = context;
	}

	/**
	 * 设置销售商数据链表
	 */
	private void setEntities(ArrayList<PracDistriEntity> entities) {
		// A null or empty list is replaced by a new empty ArrayList, so getCount returns 0 instead
		// of throwing. A non-empty list is kept as the same object, so later changes made to it
		// show after the next notifyDataSetChanged.
		if (entities == null || entities.size() <= 0) {
			// 若销售商数据链表为空，则初始化一个空链表
			this.entities = new ArrayList<PracDistriEntity>();
		} else {
			this.entities = entities;// 保存销售商数据
		}
	}

	/** 获取指定位置的销售商实体 */
	public PracDistriEntity getEntity(int position) {
		return entities.get(position);
	}

	/**
	 * 刷新销售商数据链表
	 * 
	 * @param entities
	 *            销售商数据链表
	 * */
	public void refreshEntities(ArrayList<PracDistriEntity> entities) {
		// The new list replaces the old one as given. notifyDataSetChanged then makes the ListView
		// ask getCount and getView again for the rows it shows.
		this.entities = entities;// 保存销售商数据
		this.notifyDataSetChanged();// 刷新销售商数据视图
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entity's cid, not its position, so ids stay tied to records when the
		// list is reordered.
		return getEntity(position).getCid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 此方法可以为每项列表条目赋值

		DistributorHolder holder = null;
		// A null convertView means the ListView has no recycled row to offer. The layout and its
		// TextView lookups happen only on this branch, and the holder tag lets later binds skip
		// findViewById.
		if (convertView == null) {
			// 缓存的convertView为空，则加载列表项布局
			convertView = inflater.inflate(R.layout.item_prac_distributor, null);
			holder = new DistributorHolder(this);
			// 获取列表项布局中display组件，对其赋值
			holder.nameView = (TextView) convertView.findViewById(R.id.item_dname);
			holder.serviceView = (TextView) convertView.findViewById(R.id.item_service);
			holder.orderView = (TextView) convertView.findViewById(R.id.item_order);

			// 将ViewHolder对象关联到convertView中，以便利用ViewHolder设计模式缓存convertView
			convertView.setTag(holder);
		} else {
			// 若从convertView中读取到缓存的ViewHolder，则直接利用
			holder = (DistributorHolder) convertView.getTag();
		}

		if (!ready) {
			PracDistriEntity entity = getEntity(position);

			// Type "0" gets a fixed label, the date count and an order label. Types "1" and "2"
			// show the price per ball count or per hour count. Any other value sets no text on the
			// row.
			String type = entity.getType();// 类型：0-时效，1-球次，2-时长
			if ("0".equals(type)) {// 时效类型
				holder.nameView.setText("金牌会员");
				holder.serviceView.setText("时效：" + entity.getDatecount());
				holder.orderView.setText("下单 >");
			} else if ("1".equals(type)) {// 球次类型
				holder.nameView.setText("记球卡");
				holder.serviceView.setText("球数：￥" + entity.getPrice() + "/"
						+ entity.getBallcount() + "颗粒");
				// The price is compared as text: only a string form exactly equal to "0" selects
				// the not-for-sale label. For example, a price that prints as "30" shows "购买 >"
				// instead.
				if (String.valueOf(entity.getPrice()).equals("0")) {
					holder.orderView.setText("暂不提供在线购买");
				} else {
					holder.orderView.setText("购买 >");
				}

			} else if ("2".equals(type)) {// 时长类型
				holder.nameView.setText("记时卡");
				holder.serviceView.setText("计时：￥" + entity.getPrice() + "/"
						+ entity.getTimecount() + "小时");
				if (String.valueOf(entity.getPrice()).equals("0")) {
					holder.orderView.setText("暂不提供在线购买");
				} else {
					holder.orderView.setText("购买 >");
				}

			}

		}

		return convertView;
	}
}
