/*
 * Opens BallImgActivity for one comment image, passing its URI as the "imgUri" extra, and starts
 * the activity through the owning adapter's context.
 */
package com.beltator.mgolf.adapter;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.BallImgActivity;

class ImageClickListener implements View.OnClickListener {
	private String imageUri;
	final CommentAdapter adapter;
	
	public ImageClickListener(CommentAdapter adapter, String imgUri) {
		this.adapter = adapter;
		imageUri = imgUri;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context,
				BallImgActivity.class);
		intent.putExtra("imgUri", imageUri);
		adapter.context.startActivity(intent);
	}

}
