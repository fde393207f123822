/*
 * Lists practice ranges in a ListView, each with its name, distance in km, address and a logo
 * loaded asynchronously. The constructor keeps the list through setEntities and builds one
 * DisplayImageOptions set that all rows share. getView inflates an item_practice row or reuses a
 * recycled one together with its PracticeHolder tag, fills in the text, and then hands the sized
 * logo URL to the shared ImageLoader singleton. A PracticeImageListener fades each image in the
 * first time its URI finishes loading.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.PracticeEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

/**
 * 练习场适配器
 */

public class PracticeAdapter extends BaseAdapter {

	private LinkedList<PracticeEntity> entities;// 所有练习场数据
	private LayoutInflater inflater;// 布局填充器
	private ListView listView;// 练习场列表
	private Context context;
	private boolean ready = false;

	// 用于异步加载图片的工具类
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 用于异步加载图片时的监听器，该监听器在图片加载完成后为ImageView淡入该图片
	private ImageLoadingListener loadingListener = new PracticeImageListener();

	// 设置图片显示的选项
	DisplayImageOptions displayOptions;

	/**
	 * 练习场适配器构造方法
	 */
	public PracticeAdapter(ListView listView, Context context,
			LinkedList<PracticeEntity> entities) {
		// 利用上下文对象构建布局填充器
		this.inflater = LayoutInflater.from(context);
		this.ready = false;
		this.listView = listView;
		this.context = context;
		setEntities(entities);// 保存练习场数据
		// 设置图片显示的选项
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).displayer(new RoundedBitmapDisplayer(5)).build();
	}

	/**
	 * 设置练习场数据链表
	 */
	private void setEntities(LinkedList<PracticeEntity> entities) {
		// A null or empty list becomes a new empty LinkedList, so getCount returns 0. A non-empty
		// list is kept as the same object.
		if (entities == null || entities.size() <= 0) {
			// 若练习场数据链表为空，则初始化一个空链表
			this.entities = new LinkedList<PracticeEntity>();
		} else {
			this.entities = entities;// 保存练习场数据
		}
	}

	/** 获取指定位置的练习场实体 */
	public PracticeEntity getEntity(int position) {
		return entities.get(position);
	}

	/**
	 * 刷新练习场数据链表
	 * 
	 * @param entities
	 *            练习场数据链表
	 * */
	public void refreshEntities(LinkedList<PracticeEntity> entities) {
		// The argument replaces the current list directly. notifyDataSetChanged makes the ListView
		// rebind its visible rows from that list.
		this.entities = entities;// 保存练习场数据
		this.notifyDataSetChanged();// 刷新练习场数据视图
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
		// The row id is the range's rgid, not its position.
		return getEntity(position).getRgid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 此方法可以为每项列表条目赋值

		PracticeHolder holder = null;
		// Inflation and the four findViewById lookups happen only when no recycled row is offered.
		// Recycled rows bring their holder through the tag.
		if (convertView == null) {
			// 缓存的convertView为空，则加载列表项布局
			convertView = inflater.inflate(R.layout.item_practice, null);
			holder = new PracticeHolder(this);
			// 获取列表项布局中display组件，对其赋值
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.item_rglogo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_ballname);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.item_distance);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.item_rgaddr);

			// 将ViewHolder对象关联到convertView中，以便利用ViewHolder设计模式缓存convertView
			convertView.setTag(holder);
		} else {
			// 若从convertView中读取到缓存的ViewHolder，则直接利用
			holder = (PracticeHolder) convertView.getTag();
		}

		if (!ready) {
			PracticeEntity entity = getEntity(position);
			holder.nameView.setText(entity.getRgname());
			// The distance is turned into text and "km" is appended, so a distance that prints as
			// "1.5" shows "1.5km".
			String s = String.valueOf(entity.getDistance());
			holder.distanceView.setText(new StringBuilder(String.valueOf(s)).append("km").toString());
			String rgaddr = entity.getRgaddr();
			holder.addressView.setText(rgaddr);

			// 以下设置练习场图片
			String rglogo = entity.getRglogo();
			// The logo URL is passed through ImageUrlUtils.getSizedImageUrl with argument 2 before
			// loading. The options show the launcher icon while loading, for an empty URI and on
			// failure, cache images in memory and on disk, and round the corners by 5 pixels.
			imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(
					rglogo, 2), holder.logoView,displayOptions, loadingListener);
		}

		return convertView;
	}
}
