/*
 * Holds the views of one comment row so getView looks them up once per inflation. The four
 * thumbnails and their container are set only for the image layout, and owner is the adapter that
 * created the holder.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
	public TextView titleView;
	public TextView priceView;
	public ImageView image;
	public TextView dateView;
	public ImageView vipView;
	public RatingBar ratingBar;
	public ImageView image1;
	public ImageView image2;
	public ImageView image3;
	public ImageView image4;
	public LinearLayout imageContainer;
	final CommentAdapter owner;
	CommentViewHolder(CommentAdapter adapter) {
		owner = adapter;
	}
}
