/*
 * Supplies ViewPager pages, one zoomable image view per ImageItem in the list passed to the
 * constructor. Each page is built on demand and added to the pager container, and it is removed
 * when the pager drops it. The page count comes from the activity's pageViews list, not from this
 * adapter's items list.
 */
package com.beltator.mgolf;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beltator.mgolf.myview.img.ImageItem;
import com.beltator.mgolf.myview.img.ZoomImageView;

import java.util.List;

/**
 * 图集适配器
 */
public class BallImagePagerAdapter extends PagerAdapter {
	final BallImgActivity activity;
	private List<ImageItem> items;

	/**
	 * The raw List is stored without a check and is later read as ImageItem elements, so any other
	 * element type fails when its page is built.
	 */
	public BallImagePagerAdapter(BallImgActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		return createImageView(viewGroup, position);
	}

	/**
	 * 初始化对应页面的图集
	 */
	public View createImageView(ViewGroup viewGroup, int position) {
		View view = null;
		ZoomImageView iv = null;
		// 获取对应的图集
		ImageItem item = items.get(position);
		if (item != null) {
			iv = new ZoomImageView(viewGroup.getContext());
			// 设置元素指向的图片
			iv.setImage(item.getBitmap());
		}
		view = iv;
		viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		// 移除对应页面
		viewGroup.removeView((View) object);
	}

	/**
	 * This works because createImageView returns the added view itself as the page key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The count is taken from activity.pageViews, so items must be at least this long or
	 * items.get(position) throws.
	 */
	@Override
	public int getCount() {
		// 获取页面数
		return this.activity.pageViews.size();
	}
}
