/*
 * Supplies one pager page per image URL. Each page inflates item_pager_image, starts an image load
 * into its ImageView with the activity's shared loader and options, and passes a
 * ProgressImageLoadingListener that toggles that page's spinner. The inflated view itself is the
 * page object, so isViewFromObject compares the view with it and destroyItem removes it from the
 * container.
 */
package com.beltator.mgolf.image;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.beltator.mgolf.R;

class ImagePagerAdapter extends PagerAdapter {

	final ImagePagerActivity activity;
	private String[] imageUrls;
	private LayoutInflater inflater;

	ImagePagerAdapter(ImagePagerActivity imagePagerActivity, String[] imageUrls) {
		this.activity = imagePagerActivity;
		this.imageUrls = imageUrls;

		inflater = imagePagerActivity.getLayoutInflater();
	}


	@Override
	public int getCount() {
		// One page per URL; a null array throws here.
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
				false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);

		activity.imageLoader.displayImage(imageUrls[position], imageView,
				activity.displayOptions,
				new ProgressImageLoadingListener(this, spinner));

		// The page view is both added to the container and returned as the key object.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	/**
	 * No adapter state is kept; the activity restores the current page itself.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	
	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView((View) object);
	}

}
