/*
 * Seeks the video only when the user releases the seek bar, so dragging does not seek
 * continuously. The progress is in milliseconds because the progress handler sets the bar's max to
 * the duration.
 */
package com.beltator.mgolf.beaginner;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class VideoSeekBarListener implements OnSeekBarChangeListener{

	final BeginnerInfoDetailActivity activity;
	VideoSeekBarListener(BeginnerInfoDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int moveTime=seekBar.getProgress();
		activity.videoView.seekTo(moveTime);
		
	}

}
