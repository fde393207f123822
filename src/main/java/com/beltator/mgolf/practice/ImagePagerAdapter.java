/*
 * Feeds the activity's banner ViewPager, one page per URL in the array it was given. Each page is
 * inflated from a layout and given a click handler that opens the full image. Its image is loaded
 * asynchronously through the activity's shared image loader and display options, with a listener
 * tied to the page's spinner. The page view itself is the key object the pager tracks, added to
 * and removed from the container directly.
 */
package com.beltator.mgolf.practice;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.beltator.mgolf.R;
import com.beltator.mgolf.util.ImageUrlUtils;

class ImagePagerAdapter extends PagerAdapter {
    final PracInfoActivity activity;
    private String[] imageUrls;
    private LayoutInflater inflater;

    ImagePagerAdapter(PracInfoActivity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemPosition( Object object ) {
        return super.getItemPosition( object );
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no state for this adapter, and restoreState below
        // ignores whatever it receives.
        return null;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
        imageLayout.setOnClickListener(new ImageClickListener(this));
        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        // -1 is MATCH_PARENT, so the image fills the page frame in both directions.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        String imageUrl = ImageUrlUtils.getSizedImageUrl(imageUrls[position], 5);
        activity.imageLoader.displayImage(imageUrl, imageView, activity.displayOptions, new ProgressImageListener(this, spinner));
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated page view itself as the key.
        return view.equals(object);
    }
}
