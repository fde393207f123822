/*
 * Backs a view of ball packages, each row showing a title, a starting price and an image. Rows are
 * inflated once and recycled through PackViewHolder tags. Images go through the shared ImageLoader
 * singleton with launcher-icon placeholders and memory and disk caching. PackImageListener fades
 * each URL in on its first load. updatePacks swaps the backing list and redraws.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.PackEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

/**
 * @des: 球包列表适配器
 */
public class PackAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<PackEntity> packList;
	
	/**
	 * The URL record inside this listener is static, so a URL faded once by any PackAdapter is not
	 * faded again.
	 */
	private ImageLoadingListener imageListener = new PackImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	public PackAdapter(Context ctx, LinkedList<PackEntity> mData) {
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
	 * A null list becomes an empty one, so getCount returns 0.
	 */
	private void setPackList(LinkedList<PackEntity> mData) {
		if (mData != null) {
			packList = mData;
		} else {
			packList = new LinkedList<PackEntity>();
		}
    }
	
	public PackEntity getPack(int pos) {
		return packList.get(pos);
	}
	
	public void updatePacks(LinkedList<PackEntity> mData) {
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
		// The position is the id, so an id does not stay with its pack across updatePacks.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		PackViewHolder holder = null;
		
		// Only a new row is inflated and searched for its views; later binds take the holder from
		// the tag.
		if(convertView==null) {
			convertView = View.inflate(context, R.layout.item_ball_group_pack, null);
			holder = new PackViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.price = (TextView) convertView.findViewById(R.id.item_price);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (PackViewHolder) convertView.getTag();
		}
		
		PackEntity pack = packList.get(pos);
		holder.title.setText(pack.getTitle());
		// Shows the price between a yuan sign and "起" (starting from), so a price of 300 reads
		// "￥300起".
		holder.price.setText("￥"+pack.getPrice()+"起");
				
		// 加载图片
        String imageUrl = pack.getBallimg();
        // Unlike PackListAdapter, this passes the URL as returned, without getSizedImageUrl.
        imageLoader.displayImage(imageUrl, holder.image, displayOptions, imageListener);
		return convertView;
	}
	
}
