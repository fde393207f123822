/*
 * Resets the given MediaPlayer to normal playback speed, 1.0, each time method a is called.
 */
package com.beltator.mgolf.myview;

import io.vov.vitamio.MediaPlayer;

class PlaybackSpeedListener implements io.vov.vitamio.j {

	final MyVideoViewBuffer path;

	PlaybackSpeedListener(MyVideoViewBuffer viewBuffer) {
		path = viewBuffer;
	}

	@Override
	public void a(MediaPlayer player) {

		player.setPlaybackSpeed(1.0f);// 设置播放速度

	}
}
