// Stand-in for Vitamio's VideoView, with the member names its callers use (a() start, b() pause,
// c() isPlaying, a(long) seekTo). It fetches and plays nothing: it keeps the video's URI, position,
// playing state, controller and listeners, and draws a black area.
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.j;

public class VideoView extends View {
	private Uri uri;
	private long position;
	private boolean playing;
	private MediaController mediaController;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
	private j onPreparedListener;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	public void setVideoURI(Uri uri) {
		this.uri = uri;
		position = 0;
	}

	public void setMediaController(MediaController controller) {
		mediaController = controller;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		onBufferingUpdateListener = l;
	}

	public void setOnPreparedListener(j l) {
		onPreparedListener = l;
	}

	// start
	public void a() {
		playing = true;
	}

	// pause
	public void b() {
		playing = false;
	}

	// isPlaying
	public boolean c() {
		// True after a() alone; the real view needs a prepared player.
		return playing;
	}

	// seekTo, in milliseconds
	public void a(long msec) {
		position = msec;
	}
}
