/*
 * Feeds a list of ball packages, each row showing a shortened title, the supplier name, the price
 * and a thumbnail. Rows are inflated once and recycled through PackListViewHolder tags. Thumbnails
 * load through the ImageLoader singleton with launcher-icon placeholders and caching, and
 * PackListImageListener fades each URL in once. updatePacks replaces the backing list and redraws.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.PackListEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

/**
 * @des: 列表适配器，显示标题、供应商、价格和图片
 */
public class PackListAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<PackListEntity> packList;
	
	/**
	 * This listener's URL record is static, so fade tracking is shared by every PackListAdapter.
	 */
	private ImageLoadingListener imageListener = new PackListImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in the constructor and reused for every row's image load.
	 */
	DisplayImageOptions displayOptions;
	
	public PackListAdapter(Context ctx, LinkedList<PackListEntity> mData) {
		context = ctx;
		setPackList(mData);
		//初始化图片加载选项
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}
	
	/**
	 * Substitutes an empty list for null, so getCount works before any data arrives.
	 */
	private void setPackList(LinkedList<PackListEntity> mData) {
		if (mData != null) {
			packList = mData;
		} else {
			packList = new LinkedList<PackListEntity>();
		}
    }
	
	public PackListEntity getPack(int pos) {
		return packList.get(pos);
	}
	
	public void updatePacks(LinkedList<PackListEntity> mData) {
		packList = mData;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return packList.size();
	}

	@Override
	public Object getItem(int pos) {
		return getPack(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the id, so ids are not stable across updatePacks.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		PackListViewHolder holder = null;
		
		// A new row is inflated and its views found once; recycled rows reuse the holder kept in
		// their tag.
		if(convertView==null) {
			convertView = View.inflate(context, R.layout.item_ball_group_list, null);
			holder = new PackListViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.price = (TextView) convertView.findViewById(R.id.item_price);
			holder.supname = (TextView) convertView.findViewById(R.id.item_supname);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (PackListViewHolder) convertView.getTag();
		}
		
		PackListEntity pack = packList.get(pos);
		//设置标题，若过长，在后面加上省略号
		String title = pack.getTitle();
		// length() is called directly, so the title must not be null. Titles over 15 characters
		// keep 15 plus "..", so a 20-character title shows as 17 characters.
		if (title.length() > 15) {
    		title = title.substring(0, 15)+"..";
    	}
		holder.title.setText(title);
		//供应商
		holder.supname.setText(pack.getSupname());
		//价格
		holder.price.setText("￥"+pack.getPrice());
				
		// 加载图片
        String imageUrl = pack.getBallimg();
        // Requests the URL variant for argument 1, where the order goods adapter passes 2.
        imageUrl = ImageUrlUtils.getSizedImageUrl(imageUrl, 1);
        imageLoader.displayImage(imageUrl, holder.image, displayOptions, imageListener);
		return convertView;
	}
	
}
