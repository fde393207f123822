/*
 * Lists red packets in a ListView, each row showing a colored left block, the packet info, its
 * price and a status label that opens the packet dialog when tapped. The constructor keeps the
 * list through setEntities. getView inflates an item_redpacklist row or reuses one with its
 * RedPackHolder tag, then picks the background color from the position and status. It also binds a
 * fresh RedPackClickListener for the row's entity.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.redpack.RedPackEntity;

import java.util.LinkedList;

public class RedPackAdapter extends BaseAdapter {
	private LinkedList<RedPackEntity> entities;// 红包数据
	private LayoutInflater inflater;// 布局填充器
	private boolean ready;
	Context context;
	/**
	 * Indexes 0 to 3 are cycled by position for unshared packets (status 0). Index 4, txt_gray, is
	 * used for every other status.
	 */
	private int[] backgroundColors = {
			R.color.redpackcolor0, 
			R.color.redpackcolor1, 
			R.color.redpackcolor2, 
			R.color.redpackcolor3, 
			R.color.txt_gray};
	/**
	 * 红包适配器构造方法
	 */
	public RedPackAdapter(Context context, LinkedList<RedPackEntity> entities) {
		// 利用上下文对象构建布局填充器
		this.inflater = LayoutInflater.from(context);
		this.ready = false;
		setEntities(entities);
		this.context = context;
	}

	/**
	 * 按钮的点击事件
	 */
	private View.OnClickListener createClickListener(RedPackEntity redPacketInfo) {
		// A new listener is built for each bind, so the captured entity always matches the row
		// currently shown.
		return new RedPackClickListener(this, redPacketInfo);
	}

	/**
	 * 设置红包数据链表
	 */
	private void setEntities(LinkedList<RedPackEntity> entities) {
		// A null or empty list becomes a new empty LinkedList, so getCount returns 0. A non-empty
		// list is kept as the same object.
		if (entities == null || entities.size() <= 0) {
			// 若红包数据链表为空，则初始化一个空链表
			this.entities = new LinkedList<RedPackEntity>();
		} else {
			this.entities = entities;// 保存红包数据
		}
	}

	/** 获取指定位置的红包实体 */
	public RedPackEntity getEntity(int position) {
		return entities.get(position);
	}

	/**
	 * 刷新红包列表数据链表
	 * 
	 * @param entities
	 *            红包列表数据链表
	 * */
	public void refreshEntities(LinkedList<RedPackEntity> entities) {
		// The argument replaces the current list directly, and notifyDataSetChanged rebinds the
		// visible rows.
		this.entities = entities;// 保存红包数据
		this.notifyDataSetChanged();// 刷新红包数据视图
	}

	/**返回红包数量 */
	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	/** 返回红包id */
	@Override
	public long getItemId(int position) {
		// The row id is the packet's id, not its position.
		return getEntity(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 此方法可以为每项列表条目赋值

		RedPackHolder holder = null;
		// Inflation and the four view lookups run only when no recycled row is offered.
		if (convertView == null) {
			// 缓存的convertView为空，则加载列表项布局
			convertView = inflater.inflate(R.layout.item_redpacklist, null);
			holder = new RedPackHolder(this);
			// 获取列表项布局中display组件，对其赋值
			holder.layoutLeft = (LinearLayout)convertView.findViewById(R.id.layout_left);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
			holder.statusView = (TextView) convertView.findViewById(R.id.item_status);

			// 将ViewHolder对象关联到convertView中，以便利用ViewHolder设计模式缓存convertView
			convertView.setTag(holder);
		} else {
			// 若从convertView中读取到缓存的ViewHolder，则直接利用
			holder = (RedPackHolder) convertView.getTag();
		}

		// 填充列表项数据
		if (!ready) {
			// Status 0 rows cycle colors by position mod 4. For example, position 6 gives 6 % 4 =
			// 2, which selects redpackcolor2. Position 5 with status 1 falls to the last branch
			// and gets txt_gray.
			RedPackEntity entity = getEntity(position);

			// 0,未分享;1,已使用
			if(position%4==0 && entity.getStatus()==0){//第一个设置背景色
				holder.layoutLeft.setBackgroundResource(backgroundColors[0]);
			}else if(position%4==1 && entity.getStatus()==0){
				holder.layoutLeft.setBackgroundResource(backgroundColors[1]);
			}else if(position%4==2 && entity.getStatus()==0){//第三个设置背景色
				holder.layoutLeft.setBackgroundResource(backgroundColors[2]);
			}else if(position%4==3 && entity.getStatus()==0){//第四个设置背景色
				holder.layoutLeft.setBackgroundResource(backgroundColors[3]);
			}else{
				holder.layoutLeft.setBackgroundResource(backgroundColors[4]);
			}
			holder.nameView.setText(entity.getInfo());
			String price = entity.getPrice();
			holder.priceView.setText(price);
			// The listener is replaced on every bind because a recycled row's old listener would
			// still hold the previous entity.
			holder.statusView.setOnClickListener(createClickListener(entity));
			// Only status 0 (not shared) and status 1 (used) set a label. Other values leave the
			// label's text unchanged.
			if (entity.getStatus()==0) {
				holder.statusView.setText("红包未分享点击分享");
			}else if(entity.getStatus()==1){
				holder.statusView.setText("红包已使用");
			}

		}

		return convertView;
	}
}
