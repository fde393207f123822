/*
 * Supplies the rows of an order's goods list. Each row shows the name, order number, optional
 * attributes, price, quantity, a status badge and a thumbnail. Rows are recycled through
 * GoodsViewHolder tags. Thumbnails go through the shared ImageLoader singleton, using the options
 * built in the constructor and GoodsImageListener to fade each URL in once. updateGoods swaps the
 * backing list and redraws.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgorGoodsListEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.beltator.mgolf.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

/**
 * 订单详情-用品列表
 */

public class OrderGoodsAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<FgorGoodsListEntity> goodsList;
	//图片加载
	private ImageLoadingListener imageListener = new GoodsImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once in the constructor. The launcher icon shows while loading, for an empty URL and
	 * on failure. Both memory and disk caching are on. SimpleBitmapDisplayer sets the bitmap
	 * without animation, leaving any fade to the listener.
	 */
	DisplayImageOptions displayOptions;
	
	public OrderGoodsAdapter(Context ctx, LinkedList<FgorGoodsListEntity> goods) {
		context = ctx;
		setGoodsList(goods);
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	/**
	 * A null list becomes an empty one, so the list view shows no rows instead of throwing in
	 * getCount.
	 */
	private void setGoodsList(LinkedList<FgorGoodsListEntity> goods) {
		if (goods != null) {
			goodsList = goods;
		} else {
			goodsList = new LinkedList<FgorGoodsListEntity>();
		}
	}

	public FgorGoodsListEntity getGoods(int pos) {
		return goodsList.get(pos);
	}

	public void updateGoods(LinkedList<FgorGoodsListEntity> goods) {
		goodsList = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int pos) {
		return getGoods(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the id, so ids are not stable across updateGoods.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;

		// Views are looked up only when a new row is inflated; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_goods_list,
					null);

			holder = new GoodsViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.sn = (TextView) convertView.findViewById(R.id.sn);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.attr = (TextView) convertView.findViewById(R.id.product_attr);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		FgorGoodsListEntity goods = goodsList.get(pos);
		// 显示标题
		String name = goods.getName();
		// A name over 12 characters is cut to 12 and given "..", so a 20-character name shows as
		// 14 characters.
		if (!StringUtils.isEmpty(goods.getName())) {
        	if (name.length() > 12) {// 标题过长，以..显示
        		name = goods.getName().substring(0, 12) + "..";
        	}
        	holder.name.setText(name);
        }
		// 设置订单号
		holder.sn.setText("订单号：" + goods.getSn());
		// 设置属性
		String attr = goods.getAttr_str();
		// An empty attribute string hides the line with GONE, so it takes no space. The VISIBLE
		// branch restores it on a recycled row that had hidden it.
		if (!StringUtils.isEmpty(attr)) {
			holder.attr.setVisibility(View.VISIBLE);
			holder.attr.setText(attr);
		} else {
			holder.attr.setVisibility(View.GONE);
		}
		// 设置价格
		holder.price.setText("￥" + goods.getPrice());
		// 设置数量
		holder.num.setText("数量：" + goods.getNum_consumer());
		// 设置状态
		String status = goods.getStatus();
		String statusStr;
		// The same mapping as the ball-package rows, except that code 10 reads completed instead
		// of paid; null or unknown codes fall to orange processing.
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
		} else if ("10".equals(status)) {// 已完成
			statusStr = "已完成";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_green);
		} else {
			statusStr = "处理中";
			holder.status.setBackgroundResource(R.drawable.tv_all_round_orage);
		}
		holder.status.setText(statusStr);
		// 加载图片
		String imgUrl = goods.getImg();
		// The raw image URL passes through ImageUrlUtils.getSizedImageUrl with argument 2 before
		// loading.
		String imageUrl = ImageUrlUtils.getSizedImageUrl(imgUrl, 2);
		// Loading is asynchronous. On completion, the listener decides whether this URL gets a
		// fade.
		imageLoader.displayImage(imageUrl, holder.image, displayOptions,
				imageListener);

		return convertView;
	}
}
