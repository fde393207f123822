/*
 * Sets the passed player's playback speed to 1.0f when a is called; the buffer field is only
 * stored.
 */
package com.beltator.mgolf.beaginner;

import io.vov.vitamio.MediaPlayer;

//将播放速度设为正常速度
class PlayerPreparedListener implements io.vov.vitamio.j {
	
	final MyVideoViewBuffer buffer;
	
	PlayerPreparedListener(MyVideoViewBuffer buffer) {
		this.buffer = buffer;
	}


	@Override
	public void a(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);   
	}
}
