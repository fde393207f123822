/*
 * Feeds a list of menu strings to a ListView, inflating item_prebuy_menu_pop rows and keeping each
 * row's TextView in a MenuHolder tag. Every bind attaches a MenuClickListener that carries the row
 * position. The row at selectedIndex gets the title background color as its text color. The item
 * id is simply the position.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltator.mgolf.R;

import java.util.LinkedList;

/** 菜单列表适配器 */
public class MenuAdapter extends BaseAdapter  {
	/** 菜单项文本链表 */
	private LinkedList<String> items;
	/** Activity的Context */
	Context context;
	
	/**
	 * Position of the highlighted entry, set once in the constructor. A value outside 0 to
	 * getCount() - 1 matches no row, so nothing is highlighted.
	 */
	private int selectedIndex;
	
	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Activity的Context
	 * @param items
	 *            菜单项文本链表
	 * */
	public MenuAdapter(Context context, LinkedList<String> items,int selectedIndex) {
		this.context = context;
		setItems(items);
		this.selectedIndex = selectedIndex;
	}

	/**
	 * 设置菜单项文本链表
	 * 
	 * @param items
	 *            菜单项文本链表
	 * */
	private void setItems(LinkedList<String> items) {
		// Only null is replaced by an empty LinkedList; an empty non-null list is kept as given.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new LinkedList<String>();
		}
	}

	/** 获取指定位置的菜单文本 */
	public String getMenuText(int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenuText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuHolder holder = null;
		if (convertView == null) {	//缓存的convertView为空，则加载列表项布局
			convertView = View.inflate(context,R.layout.item_prebuy_menu_pop, null);
			holder = new MenuHolder(this);
			//获取列表项布局中display组件，对其赋值		
			holder.menuText = (TextView) convertView.findViewById(R.id.tv_menu);
			
			//将ViewHolder对象关联到convertView中，以便利用ViewHolder设计模式缓存convertView
			convertView.setTag(holder);
		} else {
			//若从convertView中读取到缓存的ViewHolder，则直接利用
			holder = (MenuHolder) convertView.getTag();
		}
		// A new listener is attached on every bind because a recycled row may now stand for a
		// different position. The old listener would report the old position.
		holder.menuText.setOnClickListener(new MenuClickListener(this,position));
		
		String text = items.get(position);
		holder.menuText.setText(text);
		// Only the row whose position equals selectedIndex has its text color set here.
		if(selectedIndex == position){
			holder.menuText.setTextColor(context.getResources().getColor(R.color.title_bg_color));
		}
		
		
		return convertView;
	}
	
	
}
