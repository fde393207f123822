/*
 * Backs the product-detail image pager with one page per URL in the array given at construction.
 * Each page is inflated from a layout, cropped to fill and loaded through the activity's image
 * loader and display options. Each page gets a LoadingProgressListener that drives its spinner and
 * an ImageClickListener that opens the full-screen viewer. Pages leave the container when the
 * pager destroys them, and no pager state is saved or restored.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.beltator.mgolf.R;

/** 图片滚动适配器，为了方便显示效果 */
class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

	/**
	 * The owning activity, which supplies the image loader, display options, pager and proKey that
	 * the page listeners read.
	 */
	final InfoproActivity activity;

	private String[] imageUrls;
	private LayoutInflater inflater;

	ImagePagerAdapter(InfoproActivity infoproActivity, String[] images) {
		activity = infoproActivity;
		imageUrls = images;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// The array must not be null; an empty array gives a pager with no pages.
		return imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	/**
	 * Each page is added at index 0 of the container and returned as its own key, which
	 * isViewFromObject(View, Object) matches by equals. The click listener keeps the position this
	 * page was built for.
	 */
	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// attachToRoot is false because the page is added to the container explicitly below, after
		// its load has started.
		View imageLayout = inflater.inflate(R.layout.item_pager_image2, view,
				false);
		imageLayout.setOnClickListener(new ImageClickListener(this,position));
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.image);
		imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		String url = imageUrls[position];
		// Starts an asynchronous load; the listener shows the spinner when loading starts and
		// hides it on completion or failure.
		activity.imageLoader.displayImage(url,
				imageView, activity.displayOptions, new LoadingProgressListener(
						this, spinner));
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// The PagerAdapter default returns POSITION_UNCHANGED, so notifyDataSetChanged does not
		// rebuild pages that already exist.
		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null, together with the empty restoreState, means pager state is never carried
		// across a recreation.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
