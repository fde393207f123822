/*
 * Click handler for banner pages that opens the full image screen, passing the detail's rgimg
 * value as imgUri regardless of which page was tapped.
 */
package com.beltator.mgolf.practice;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallImgActivity;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    ImageClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int currentItem = owner.activity.advPager.getCurrentItem();
        Intent intent = new Intent(owner.activity, BallImgActivity.class);
        intent.putExtra("imgUri",
                owner.activity.detail.getRgimg());
        owner.activity.startActivity(intent);
    }
}
