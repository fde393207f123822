/*
 * Binds membership level entries to a ListView, showing each level's name, price info and
 * introduction in an item_open_member row. The constructor keeps the list through setEntities.
 * getView inflates a row or reuses one with its VipLevelHolder tag, and sets all three texts on
 * every call. The item id is just the position, and refreshEntities swaps the list and triggers a
 * rebind.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.member.VipLevelEntity;

import java.util.LinkedList;

/** 会员列表适配器 */
public class VipLevelAdapter extends BaseAdapter {
	/** 会员等级实体链表 */
	private LinkedList<VipLevelEntity> entities;
	/** Activity的Context */
	private Context context;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Activity的Context
	 * @param entities
	 *            会员等级实体链表
	 * */
	public VipLevelAdapter(Context context, LinkedList<VipLevelEntity> entities) {
		this.context = context;
		setEntities(entities);
	}

	/**
	 * 设置会员等级实体链表
	 * 
	 * @param entities
	 *            会员等级实体链表
	 * */
	private void setEntities(LinkedList<VipLevelEntity> entities) {
		// Only null is replaced by an empty LinkedList; an empty non-null list is kept as given.
		if (entities != null) {
			this.entities = entities;
		} else {
			this.entities = new LinkedList<VipLevelEntity>();
		}
	}

	/** 获取指定位置的会员等级实体 */
	public VipLevelEntity getEntity(int position) {
		return entities.get(position);
	}

	/**
	 * 刷新会员等级实体链表
	 * 
	 * @param entities
	 *            会员等级实体链表
	 * */
	public void refreshEntities(LinkedList<VipLevelEntity> entities) {
		// The argument replaces the current list directly. notifyDataSetChanged makes the ListView
		// rebind its visible rows from it.
		this.entities = entities;
		this.notifyDataSetChanged();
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
		// The position serves as the id, so ids change when entries are inserted or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VipLevelHolder holder = null;
		// A new row is inflated only when the ListView offers no recycled view. Otherwise the
		// holder comes back from the tag.
		if (convertView == null) {	//缓存的convertView为空，则加载列表项布局
			convertView = View.inflate(context,
					R.layout.item_open_member, null);
			holder = new VipLevelHolder(this);
			//获取列表项布局中display组件，对其赋值		
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceInfoView = (TextView) convertView.findViewById(R.id.tv_priceinfo);
			holder.introduceView = (TextView) convertView.findViewById(R.id.tv_introduce);
			//将ViewHolder对象关联到convertView中，以便利用ViewHolder设计模式缓存convertView
			convertView.setTag(holder);
		} else {
			//若从convertView中读取到缓存的ViewHolder，则直接利用
			holder = (VipLevelHolder) convertView.getTag();
		}
		
		//以下将实体数据赋值给ViewHolder中的对象
		
		VipLevelEntity entity = entities.get(position);
		// Unlike the other adapters here, this one writes all three fields on every bind with no
		// flag check, so a recycled row never keeps a previous level's text.
		holder.nameView.setText(entity.getName());
		holder.priceInfoView.setText(entity.getPriceinfo());
		holder.introduceView.setText(entity.getIntroduce());
		return convertView;
	}

	
}
