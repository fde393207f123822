/*
 * Opens BallImgActivity on click, passing the image URI given at construction under the "imgUri"
 * extra and starting it from the host adapter's context.
 */
package com.beltator.mgolf.adapter;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallImgActivity;

class BallImgClickListener implements View.OnClickListener {

    final CommentAdapter host;
    private String imageUri;

    public BallImgClickListener(CommentAdapter host, String imageUri) {
        this.host = host;
        this.imageUri = imageUri;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context,BallImgActivity.class);
        intent.putExtra("imgUri",imageUri);
        host.context.startActivity(intent);
    }
}
