/*
 * Lists products with name, struck-through old price, new price, discount, count and the first of
 * their images. The constructor and setProducts supply the list. getView binds rows recycled
 * through a ProductViewHolder held in the view tag. Images load through the shared ImageLoader
 * with a ProductImageListener that fades first-time images in.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;

public class ProductAdapter extends BaseAdapter {

	private ImageLoadingListener imageListener = new ProductImageListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private LayoutInflater inflater;
	/**
	 * Not null right after construction, because storeProducts swaps a null or empty list for a
	 * new one.
	 */
	private LinkedList<Pro> products;

	/**
	 * While true, getView returns rows without binding them, leaving recycled rows as they were.
	 */
	private boolean paused;
	DisplayImageOptions displayOptions;

	public ProductAdapter(Context context, LinkedList<Pro> products) {
		inflater = LayoutInflater.from(context);
		paused = false;
		storeProducts(products);
		// Uses the launcher icon for stub, empty-URI and failed images, caches in memory and on
		// disk, honors EXIF orientation, and rounds corners with radius 5.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(5)).build();
	}

	private void storeProducts(LinkedList<Pro> products){
		if (products != null && products.size() > 0) {
			this.products = products;
		}else{
			this.products = new LinkedList<Pro>();
		}
	}

	public Pro getProduct(int position) {
		return products.get(position);
	}

	/**
	 * Stored as given, with no null-or-empty check, followed by a redraw of visible rows.
	 */
	public void setProducts(LinkedList<Pro> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the product's proid, not its position.
		return getProduct(position).getProid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_pro, null);
			holder = new ProductViewHolder(this);
			holder.imageView = (ImageView) view.findViewById(R.id.item_proimg);
			holder.nameText = (TextView) view.findViewById(R.id.item_proname);			
			holder.oldPriceText = (TextView)view.findViewById(R.id.item_prooprice);
			// Set once when the row is created; recycled rows keep the strike-through paint.
			holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.newPriceText = (TextView)view.findViewById(R.id.item_pronprice);
			holder.discountText = (TextView)view.findViewById(R.id.item_prodis);
			holder.countText = (TextView)view.findViewById(R.id.item_procount);
			view.setTag(holder);
		} else {
			holder = (ProductViewHolder) view.getTag();
		}
		if(!paused) {			
			Pro product = getProduct(position);
			holder.nameText.setText(product.getProname());
			holder.oldPriceText.setText("￥" + product.getProoprice());
			holder.newPriceText.setText("￥" + product.getPronprice());
			// A discount of 8.5 shows as 8.5折.
			holder.discountText.setText(product.getProdis() + "折");
			holder.countText.setText(product.getProcount());
			String imgs = product.getProimg();
			// proimg holds comma-separated entries, and only the first is shown: "a.jpg,b.jpg"
			// gives "a.jpg". With no comma, the whole string is used.
			String[] imgArr = imgs.split(",");
			String img = imgArr[0];
			// ImageUrlUtils.getSizedImageUrl rewrites the chosen entry with argument 7.
			imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(img,7), holder.imageView,displayOptions,imageListener);
		}
		return view;
	}
}
