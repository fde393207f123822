/*
 * Plays a network video through Vitamio's VideoView and shows buffering progress. onCreate checks
 * the Vitamio libraries, then attaches this activity as the info and buffering listener and a
 * PlayerPreparedListener for preparation. onInfo shows the progress bar and rate labels when
 * buffering starts and hides them when it ends, while onBufferingUpdate and rate events update the
 * labels' text.
 */
package com.beltator.mgolf.beaginner;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class MyVideoViewBuffer extends Activity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener{
	private VideoView videoView;
	private String videoPath = "http://203.0.113.22/public/video/test.mp4";
	
	private Uri videoUri;
	private ProgressBar progressBar;
	private TextView downloadRateView, loadRateView;

	// buffering progress in percent
	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		// The percent is shown as is, so 45 shows as "45%".
		loadRateView.setText(percent + "%");
	}

	// player info events: buffering start/end and download rate
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returns true for every event code, including ones it does not handle.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (videoView.c()) {
				videoView.b();
				progressBar.setVisibility(View.VISIBLE);
				// Both labels are cleared so no old rate or percent shows before the next update
				// arrives.
				downloadRateView.setText("");
				loadRateView.setText("");
				downloadRateView.setVisibility(View.VISIBLE);
				loadRateView.setVisibility(View.VISIBLE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			videoView.a();
			progressBar.setVisibility(View.GONE);
			downloadRateView.setVisibility(View.GONE);
			loadRateView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// extra holds the rate, so 120 shows as "120kb/s" followed by two spaces.
			downloadRateView.setText("" + extra + "kb/s" + "  ");
			break;
		}
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the libraries are not ready this returns before setContentView. No views or listeners
		// are set up, so the callbacks above never fire.
		if (!LibsChecker.checkVitamioLibs(this))
			return;

		setContentView(R.layout.videobuffer);
		//获得VideoView
		videoView = (VideoView) findViewById(R.id.buffer);
		progressBar = (ProgressBar) findViewById(R.id.probar);
		downloadRateView = (TextView) findViewById(R.id.download_rate);
		loadRateView = (TextView) findViewById(R.id.load_rate);

		if (videoPath == "") {
			Toast.makeText(MyVideoViewBuffer.this,  "Please edit VideoBuffer Activity, and set path" + " variable to your media file URL/path", 1).show();
		} else {

			videoUri = Uri.parse(videoPath);
			videoView.setVideoURI(videoUri);
			videoView.setMediaController(new MediaController(this));
			videoView.requestFocus();
			// Both listeners are attached after the URI is set, and the activity itself handles
			// info and buffering events.
			videoView.setOnInfoListener(this);
			videoView.setOnBufferingUpdateListener(this);
			videoView.setOnPreparedListener(new PlayerPreparedListener(MyVideoViewBuffer.this));
			if (videoView.c()) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
        if (((MgApplication)this.getApplication()).isExiting()) {
            this.finish();
        }
	}
}
