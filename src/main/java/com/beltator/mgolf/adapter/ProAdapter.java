/*
 * Shows promotions in a ListView, each with a name, a struck-through old price, a new price, a
 * discount, a count and the first of its images. The constructor keeps the list through
 * setEntities and builds one shared DisplayImageOptions. getView inflates an item_pro row or
 * reuses one with its ProHolder tag, fills the text and loads the sized image through the
 * ImageLoader singleton with a ProImageListener. That listener fades each URI in only the first
 * time it loads.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 用于显示活动列表的适配器
 */
public class ProAdapter extends BaseAdapter {

	private ArrayList<Pro> entities;// 所有活动数据
	private LayoutInflater inflater;// 布局填充器
	private ListView listView;// 活动列表
	private boolean ready;

	// 用于异步加载图片的工具类
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 用于异步加载图片时的监听器，该监听器在图片加载完成后为ImageView淡入该图片
	private ImageLoadingListener loadingListener = new ProImageListener();

	// 设置图片显示的选项
	DisplayImageOptions displayOptions;

	/**
	 * 活动列表适配器构造方法
	 * 
	 * @param listView
	 *            活动列表
	 * @param context
	 *            上下文对象
	 * @param entities
	 *            活动数据链表
	 * */
	public ProAdapter(ListView listView, Context context,
			ArrayList<Pro> entities) {
		// 利用上下文对象构建布局填充器
		this.inflater = LayoutInflater.from(context);
		this.ready = false;
		this.listView = listView;
		setEntities(entities);
		// 设置图片加载选项
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).displayer(new RoundedBitmapDisplayer(0))
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * 利用适配器构造方法中传入的entities建立内部活动数据链表
	 * 
	 * @param entities
	 *            活动数据链表
	 */
	private void setEntities(ArrayList<Pro> entities) {
		// A null or empty list becomes a new empty ArrayList, so getCount returns 0. A non-empty
		// list is kept as the same object.
		if (entities != null && entities.size() > 0) {
			this.entities = entities;
		} else {
			this.entities = new ArrayList<Pro>();
		}
	}

	/** 获取指定位置的活动对象 */
	public Pro getEntity(int position) {
		return entities.get(position);
	}

	/** 刷新活动列表的所有列表项 */
	public void refreshEntities(ArrayList<Pro> entities) {
		// The argument replaces the current list directly, and notifyDataSetChanged makes the
		// ListView rebind its visible rows.
		this.entities = entities;
		this.notifyDataSetChanged();
	}

	/** 获取活动数量 */
	@Override
	public int getCount() {
		return entities.size();
	}

	/** 获取指定位置的活动对象 */
	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	/** 获取指定位置的活动ID */
	@Override
	public long getItemId(int position) {
		// The row id is the promotion's proid, not its position.
		return getEntity(position).getProid();
	}

	/** 获取并初始化活动列表项视图 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 此方法可以为每项列表条目赋值

		ProHolder holder = null;
		// Inflation and view lookups run only when no recycled row is offered. Otherwise the
		// cached holder is read back from the tag.
		if (convertView == null) {
			// 缓存的convertView为空，则加载列表项布局
			convertView = inflater.inflate(R.layout.item_pro, null);
			holder = new ProHolder(this);
			// 获取列表项布局中display组件，对其赋值
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_proimg);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_proname);
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.item_prooprice);
			// The strike-through paint flag is set once when the row is inflated. Because it stays
			// on the TextView's Paint, recycled rows keep it without being set again.
			holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			holder.newPriceView = (TextView) convertView
					.findViewById(R.id.item_pronprice);
			holder.discountView = (TextView) convertView
					.findViewById(R.id.item_prodis);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_procount);

			// 将ViewHolder对象关联到convertView中，以便利用ViewHolder设计模式缓存convertView
			convertView.setTag(holder);
		} else {
			// 若从convertView中读取到缓存的ViewHolder，则直接利用
			holder = (ProHolder) convertView.getTag();
		}
		// 填充列表项数据
		if (!ready) {
			Pro pro = getEntity(position);// 获取指定位置的Pro对象
			holder.nameView.setText(pro.getProname());
			holder.oldPriceView.setText("￥" + pro.getProoprice());
			holder.newPriceView.setText("￥" + pro.getPronprice());
			// The discount is printed with "折" appended, so a value that prints as "8.5" shows
			// "8.5折".
			holder.discountView.setText(new StringBuilder(String.valueOf(pro.getProdis())).append("折").toString());
			holder.countView.setText(pro.getProcount());

			// 以下设置活动图片
			String[] proimgs = pro.getProimg().split(",");
			// The image field holds comma-separated URLs and only the first is shown. For example,
			// "a.jpg,b.jpg" gives "a.jpg", and a string with no comma is used whole.
			String proimg = proimgs[0];// 取分割后的第一张图
			// The image URL is sized with argument 5. The options show the launcher icon while
			// loading, for an empty URI and on failure, and cache in memory and on disk. The last
			// displayer set, SimpleBitmapDisplayer, is the one the built options carry.
			imageLoader.displayImage(ImageUrlUtils
					.getSizedImageUrl(proimg, 5),
					holder.imageView, displayOptions, loadingListener);
		}

		return convertView;
	}
}
