/*
 * Binds a list of Evapro comment records to list rows using two layouts: one for comments that
 * carry image URLs and one for text-only comments. getItemViewType picks the layout from
 * getComimg. getView then inflates or recycles a row, clears what a recycled row showed, and fills
 * in the user name, content, VIP badge, star rating and date. It also loads the avatar through the
 * shared ImageLoader. For the image layout it splits the comma-separated image URLs and shows up
 * to four thumbnails, each of which opens the full image through an ImageClickListener.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	Context context;
	private LinkedList<Evapro> comments;
	/**
	 * One listener serves every image request from this adapter, and its URL record is static, so
	 * each URL fades in only once across all CommentImageListener instances.
	 */
	private ImageLoadingListener imageLoadingListener = new CommentImageListener();
	/**
	 * ImageLoader.getInstance returns the process-wide loader, which must be initialised before
	 * the first displayImage call.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * Used for the attached thumbnails, while displayOptions is used for the avatar; both are
	 * built with the same settings but can be changed separately.
	 */
	private DisplayImageOptions secondaryDisplayOptions;

	public CommentAdapter(Context context, LinkedList<Evapro> comments) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		setComments(comments);
		// Both option sets show ic_launcher while loading, for an empty URI and on failure, cache
		// in memory and on disc, honour EXIF orientation, and draw with a corner radius of 0.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		secondaryDisplayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	private void setComments(LinkedList<Evapro> events) {
		if (events != null) {
			this.comments = events;
		} else {
			this.comments = new LinkedList<Evapro>();
		}
	}

	public Evapro getComment(int position) {
		return comments.get(position);
	}

	/**
	 * Unlike the constructor, this takes the list as given without a null check;
	 * notifyDataSetChanged makes the list view request its rows again.
	 */
	public void updateComments(LinkedList<Evapro> newEvents) {
		this.comments = newEvents;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same id can refer to a different comment after updateComments.
		return position;
	}

	/**
	 * Example: getComimg "a.jpg" gives type 0, while null or "" gives type 1.
	 */
	@Override
	public int getItemViewType(int position) {
		// type 0: comment with attached images, type 1: text only
		return (comments.get(position).getComimg() != null)
				&& (comments.get(position).getComimg().length() > 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {

		// Must match the two values getItemViewType returns, because ListView keeps one recycle
		// pool per type and expects type to be below this count.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder matching type is assigned; the other stays null and is never read.
		CommentViewHolder holder1 = null, holder0 = null;
		Evapro event = comments.get(position);
		int type = getItemViewType(position);

		// ListView only passes back a convertView built for the same view type, so the tag cast
		// below always matches the layout.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = View.inflate(context,
						R.layout.item_infopro_comment, null);
				// The image layout also has the thumbnail container and four thumbnail views; the
				// text layout has neither, so its holder leaves them null.
				holder0 = new CommentViewHolder(this);
				holder0.titleView = (TextView) convertView.findViewById(R.id.item_title);
				holder0.priceView = (TextView) convertView.findViewById(R.id.item_price);
				holder0.image = (ImageView) convertView.findViewById(R.id.image);
				holder0.vipView = (ImageView) convertView.findViewById(R.id.imgvip);
				holder0.dateView = (TextView) convertView.findViewById(R.id.tv_date);
				holder0.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);

				holder0.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout);
				holder0.image1 = (ImageView) convertView.findViewById(R.id.imageView1);
				holder0.image2 = (ImageView) convertView.findViewById(R.id.imageView2);
				holder0.image3 = (ImageView) convertView.findViewById(R.id.imageView3);
				holder0.image4 = (ImageView) convertView.findViewById(R.id.imageView4);
				convertView.setTag(holder0);
				break;
			case 1:
				convertView = View.inflate(context,
						R.layout.item_infopro_comment2, null);
				holder1 = new CommentViewHolder(this);
				holder1.titleView = (TextView) convertView.findViewById(R.id.item_title);
				holder1.priceView = (TextView) convertView.findViewById(R.id.item_price);
				holder1.image = (ImageView) convertView.findViewById(R.id.image);
				holder1.vipView = (ImageView) convertView.findViewById(R.id.imgvip);
				holder1.dateView = (TextView) convertView.findViewById(R.id.tv_date);
				holder1.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);

				convertView.setTag(holder1);
				break;
			}
		} else {
			switch (type) {
			case 0:
				holder0 = (CommentViewHolder) convertView.getTag();

				// Clearing first keeps a recycled row from showing the previous comment's text or
				// avatar while the new images load.
				holder0.titleView.setText(null);
				holder0.priceView.setText(null);
				holder0.image.setImageDrawable(null);
				holder0.vipView.setImageDrawable(null);
				holder0.dateView.setText(null);

				// Visibility and click listeners on the four image views are reset here, so they
				// do not keep what the last bound row set.
				holder0.image1.setImageDrawable(null);
				holder0.image2.setImageDrawable(null);
				holder0.image3.setImageDrawable(null);
				holder0.image4.setImageDrawable(null);
				holder0.image1.setVisibility(View.GONE);
				holder0.image2.setVisibility(View.GONE);
				holder0.image3.setVisibility(View.GONE);
				holder0.image4.setVisibility(View.GONE);
				holder0.image1.setOnClickListener(null);
				holder0.image2.setOnClickListener(null);
				holder0.image3.setOnClickListener(null);
				holder0.image4.setOnClickListener(null);
				break;
			case 1:
				holder1 = (CommentViewHolder) convertView.getTag();

				holder1.titleView.setText(null);
				holder1.priceView.setText(null);
				holder1.image.setImageDrawable(null);
				holder1.vipView.setImageDrawable(null);
				holder1.dateView.setText(null);

				break;
			}
		}

		switch (type) {
		case 0:
			holder0.titleView.setText(event.getUsername());
			holder0.priceView.setText(event.getContent());
			String logoUrl = event.getUserimg();
			// getVip must be non-null; "0" selects the vip drawable and any other value selects
			// vip2, applied as a background, not an image.
			if (event.getVip().equals("0"))
				holder0.vipView.setBackgroundResource(R.drawable.vip);
			else
				holder0.vipView.setBackgroundResource(R.drawable.vip2);
			// getLevel must be a decimal integer string, or parseInt throws NumberFormatException;
			// the number becomes the star rating.
			int level = Integer.parseInt(event.getLevel());
			// Shows the first 11 characters of getAddtime; a shorter string throws
			// StringIndexOutOfBoundsException.
			holder0.dateView
					.setText(event.getAddtime().substring(0, 11));
			holder0.ratingBar.setRating(level);
			imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(logoUrl, 1), holder0.image,
					displayOptions, imageLoadingListener);
			String comImg = event.getComimg();
			// Example: "a.jpg,b.jpg" splits into two entries, so image1 and image2 are loaded and
			// shown, while image3 and image4 are left as they were.
			List<String> comImgList = new ArrayList<String>();
			if (comImg != null) {
				String[] strArray = comImg.split(",");
				for (int j = 0; j < strArray.length; j++) {
					comImgList.add(strArray[j]);
				}
			}
			// Five or more URLs, or a string such as "," that splits to nothing, reach the last
			// branch, which hides the whole container.
			if (comImgList.size() > 0) {
				holder0.imageContainer.setVisibility(View.VISIBLE);
			}
			if (comImgList.size() == 1) {
				// Each thumbnail loads a sized URL, while its click listener receives the unsized
				// string from the list.
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(0), 1),
						holder0.image1, secondaryDisplayOptions,
						imageLoadingListener);
				holder0.image1.setVisibility(View.VISIBLE);
				holder0.image1.setOnClickListener(new ImageClickListener(this,
						comImgList.get(0)));
			} else if (comImgList.size() == 2) {
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(0), 1),
						holder0.image1, secondaryDisplayOptions,
						imageLoadingListener);
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(1), 1),
						holder0.image2, secondaryDisplayOptions,
						imageLoadingListener);
				holder0.image1.setVisibility(View.VISIBLE);
				holder0.image2.setVisibility(View.VISIBLE);
				holder0.image1.setOnClickListener(new ImageClickListener(this,
						comImgList.get(0)));
				holder0.image2.setOnClickListener(new ImageClickListener(this,
						comImgList.get(1)));
			} else if (comImgList.size() == 3) {
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(0), 1),
						holder0.image1, secondaryDisplayOptions,
						imageLoadingListener);
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(1), 1),
						holder0.image2, secondaryDisplayOptions,
						imageLoadingListener);
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(2), 1),
						holder0.image3, secondaryDisplayOptions,
						imageLoadingListener);
				holder0.image1.setVisibility(View.VISIBLE);
				holder0.image2.setVisibility(View.VISIBLE);
				holder0.image3.setVisibility(View.VISIBLE);
				holder0.image1.setOnClickListener(new ImageClickListener(this,
						comImgList.get(0)));
				holder0.image2.setOnClickListener(new ImageClickListener(this,
						comImgList.get(1)));
				holder0.image3.setOnClickListener(new ImageClickListener(this,
						comImgList.get(2)));
			} else if (comImgList.size() == 4) {
				// With four images all four views are made visible, as in the one to three image
				// cases.
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(0), 1),
						holder0.image1, secondaryDisplayOptions,
						imageLoadingListener);
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(1), 1),
						holder0.image2, secondaryDisplayOptions,
						imageLoadingListener);
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(2), 1),
						holder0.image3, secondaryDisplayOptions,
						imageLoadingListener);
				imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(comImgList.get(3), 1),
						holder0.image4, secondaryDisplayOptions,
						imageLoadingListener);
				holder0.image1.setVisibility(View.VISIBLE);
				holder0.image2.setVisibility(View.VISIBLE);
				holder0.image3.setVisibility(View.VISIBLE);
				holder0.image4.setVisibility(View.VISIBLE);
				holder0.image1.setOnClickListener(new ImageClickListener(this,
						comImgList.get(0)));
				holder0.image2.setOnClickListener(new ImageClickListener(this,
						comImgList.get(1)));
				holder0.image3.setOnClickListener(new ImageClickListener(this,
						comImgList.get(2)));
				holder0.image4.setOnClickListener(new ImageClickListener(this,
						comImgList.get(3)));
			} else {
				holder0.imageContainer.setVisibility(View.GONE);
			}
			break;
		// Text-only rows fill the same fields as the image layout but have no thumbnails.
		case 1:
			holder1.titleView.setText(event.getUsername());
			holder1.priceView.setText(event.getContent());
			String logoUrl1 = event.getUserimg();
			if (event.getVip().equals("0"))
				holder1.vipView.setBackgroundResource(R.drawable.vip);
			else
				holder1.vipView.setBackgroundResource(R.drawable.vip2);
			int level1 = Integer.parseInt(event.getLevel());
			holder1.dateView.setText(event.getAddtime().substring(0, 11));
			holder1.ratingBar.setRating(level1);
			imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(logoUrl1, 1), holder1.image,
					displayOptions, imageLoadingListener);

			break;
		}

		return convertView;
	}
}
