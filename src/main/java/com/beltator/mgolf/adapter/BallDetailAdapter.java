/*
 * Feeds a ListView with ball detail rows, each showing name, price, distance, court data, address
 * and a remote image loaded through the shared Universal Image Loader singleton. The constructor
 * stores the list and builds one set of display options that every row reuses. setDetails swaps
 * the list and triggers a redraw. getView recycles rows through a BallDetailViewHolder kept in the
 * view tag.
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
import com.beltator.mgolf.entity.BallDetailEntity;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

public class BallDetailAdapter extends BaseAdapter {

	private ListView listView;
	private Context context;
	private ImageLoadingListener imageListener = new BallImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	/**
	 * Not null right after construction, because storeDetails replaces a null or empty argument
	 * with a new empty list.
	 */
	private LinkedList<BallDetailEntity> details;
	/**
	 * While true, getView returns rows without binding them, so a recycled row keeps its earlier
	 * content.
	 */
	private boolean paused;

	DisplayImageOptions displayOptions;

	public BallDetailAdapter(ListView listView, Context context,
			LinkedList<BallDetailEntity> details) {
		inflater = LayoutInflater.from(context);
		paused = false;
		this.listView = listView;
		this.context = context;

		storeDetails(details);
		// The launcher icon serves as the stub, empty-URI and failure image. Bitmaps are cached in
		// memory and on disk, EXIF orientation is honored, and corners are rounded with radius 5.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(
				R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(
				R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).displayer(
				new RoundedBitmapDisplayer(5)).build();
	}

	private void storeDetails(LinkedList<BallDetailEntity> details) {
		if (details != null && details.size() > 0) {
			this.details = details;
		} else {
			this.details = new LinkedList<BallDetailEntity>();
		}
	}

	public BallDetailEntity getBallDetail(int position) {
		return details.get(position);
	}

	/**
	 * Stores the list as given, without the constructor's null-or-empty check, then notifies
	 * observers so the list view rebinds visible rows.
	 */
	public void setDetails(LinkedList<BallDetailEntity> details) {
		this.details = details;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return getBallDetail(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the entity's own id as the row id instead of the position.
		return getBallDetail(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BallDetailViewHolder holder;
		View view = convertView;
		// Only a new row inflates the layout and looks up its six child views; a recycled row gets
		// them back from its tag.
		if (view == null) {

			view = inflater.inflate(R.layout.item_ball, null);
			holder = new BallDetailViewHolder(this);
			holder.iconView = (ImageView) view.findViewById(R.id.item_img);
			holder.nameText = (TextView) view.findViewById(R.id.item_ballname);
			holder.distanceText = (TextView) view
					.findViewById(R.id.item_distance);
			holder.priceText = (TextView) view.findViewById(R.id.item_price);
			holder.courtText = (TextView) view.findViewById(R.id.item_courtdata);
			holder.addressText = (TextView) view.findViewById(R.id.item_address);
			
			view.setTag(holder);
		} else {
			holder = (BallDetailViewHolder) view.getTag();
		}
		if (!paused) {

			BallDetailEntity detail = getBallDetail(position);

			holder.nameText.setText(detail.getBallname());
			
			String price = String.valueOf(detail.getPrice());
			// A price of 120 shows as ￥120.
			holder.priceText.setText("￥"+price);
			
			String distance = String.valueOf(detail.getDistance());
			holder.courtText.setText(detail.getCourtdata());
			holder.addressText.setText(detail.getAddress());
			// A distance of 3.5 shows as 3.5km.
			holder.distanceText.setText(String.valueOf(distance) + "km");
			
			// ImageUrlUtils.getSizedImageUrl rewrites the image URL, with argument 2, before
			// loading.
			String img = ImageUrlUtils.getSizedImageUrl(detail.getBallimg(), 2);
			imageLoader.displayImage(img, holder.iconView, displayOptions, imageListener);
		}
		return view;
	}

}
