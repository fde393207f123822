/*
 * Lists TuanGouJuan coupons with name, etime value, serial number, an image and one status string
 * shared by every row. setCoupons replaces the list and the status together, then redraws. getView
 * recycles rows through a CouponViewHolder held in the view tag. It loads each image with the
 * shared ImageLoader and a CouponImageListener that fades first-time images in.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.TuanGouJuan;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

public class CouponAdapter extends BaseAdapter {

	private Context context;

	private LinkedList<TuanGouJuan> coupons;

	private ImageLoadingListener imageListener = new CouponImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions defaultOptions;
	DisplayImageOptions displayOptions;

	/**
	 * Shown on every row; stays null until setCoupons is first called.
	 */
	private String status;

	public CouponAdapter(Context context, LinkedList<TuanGouJuan> coupons) {
		this.context = context;
		storeCoupons(coupons);
		// Uses the launcher icon as stub, empty-URI and failure image, caches in memory and on
		// disk, and honors EXIF orientation. Corner radius 0 keeps images square-cornered.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).displayer(
				new RoundedBitmapDisplayer(0)).build();
		defaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).displayer(
				new RoundedBitmapDisplayer(0)).build();

	}

	private void storeCoupons(LinkedList<TuanGouJuan> coupons) {
		// Null becomes an empty list; an empty list is kept as given.
		if (coupons != null) {
			this.coupons = coupons;
		} else {
			this.coupons = new LinkedList<TuanGouJuan>();
		}
	}

	public TuanGouJuan getCoupon(int position) {
		return coupons.get(position);
	}

	/**
	 * The status applies to all rows. The list is stored as given, and observers are notified so
	 * visible rows rebind.
	 */
	public void setCoupons(LinkedList<TuanGouJuan> coupons, String status) {
		this.status = status;

		this.coupons = coupons;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CouponViewHolder holder;
		View view = convertView;
		// A new row inflates the layout and caches its five child views in a holder; a recycled
		// row reuses the holder from its tag.
		if (view == null) {

			view = View.inflate(context, R.layout.item_tuangoujuan_list, null);
			holder = new CouponViewHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.statusText = (TextView) view.findViewById(R.id.status);
			holder.imageView = (ImageView) view.findViewById(R.id.img);
			holder.numText = (TextView) view.findViewById(R.id.tv_num);
			holder.snText = (TextView) view.findViewById(R.id.sn);
			view.setTag(holder);
		} else {
			holder = (CouponViewHolder) view.getTag();
		}
	
		TuanGouJuan coupon = coupons.get(position);
		holder.nameText.setText(coupon.getSname());
		holder.numText.setText(coupon.getEtime());
		// Every row shows the same status text, whatever its coupon.
		holder.statusText.setText(status);
		holder.snText.setText(coupon.getSn());
        String img = coupon.getImg();

		// ImageUrlUtils.getSizedImageUrl rewrites the URL with argument 1. The image loads on
		// every bind, since this adapter has no paused flag.
		imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(img,1), holder.imageView,displayOptions,imageListener);
		return view;
		
	}

}
