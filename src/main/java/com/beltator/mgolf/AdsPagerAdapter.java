/*
 * Supplies one page per ad image URL to the home ad pager. Each page is inflated from a layout,
 * made clickable and loaded through the activity's image loader while a progress spinner shows.
 * The page view itself is the key object returned to the pager, which is why identity is tested
 * with equals and removal casts the object to a view.
 */
package com.beltator.mgolf;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.beltator.mgolf.util.ImageUrlUtils;

class AdsPagerAdapter extends PagerAdapter {

    AdsPagerAdapter(MainActivity activity, String[] images) {
        this.activity = activity;
        imageUrls = images;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
                false);
        // Every page gets its own listener, but that listener looks up the ad by the pager's
        // current item, not by this position.
        imageLayout.setOnClickListener(new AdClickListener(this));
        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final ProgressBar spinner = (ProgressBar) imageLayout
                .findViewById(R.id.loading);

        // The raw URL is turned into a sized variant with size code 3 before loading.
        String url = ImageUrlUtils.getSizedImageUrl(imageUrls[position], 3);
        activity.imageLoader.displayImage(url,
                imageView, activity.imageOptions, new ImageLoadProgressListener(this, spinner));

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No pager state is kept: restore ignores its input and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private String[] imageUrls;
    private LayoutInflater inflater;
    final MainActivity activity;
}
