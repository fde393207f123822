/*
 * Plays a video through the Vitamio player, showing a progress bar and rate labels while it
 * buffers. onCreate reads the path and progress extras. When a path is given, it registers this
 * activity as the info and buffering listener, and onInfo then shows or hides the buffering views.
 * Leaving by the back key or by xiaopoing broadcasts an intent named after this class that carries
 * progress, then finishes.
 */
package com.beltator.mgolf.myview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class MyVideoViewBuffer extends Activity
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
    private ProgressBar progressBar;
    private Uri uri;
    private VideoView videoView;
    private TextView downloadRateView;
    private TextView loadRateView;
    /**
     * Start value from the launching intent, 0 when absent; it is sent back unchanged on leaving.
     */
    private int progress;
    /**
     * Replaced in onCreate by the path extra, which may be null; both null and empty skip
     * playback.
     */
    private String path = "";

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // Shows the buffering percent as text, for example 45%.
        this.loadRateView.setText(percent + "%");
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        switch (what) {
            //开始缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                // The buffering views are cleared and shown only when c() returns true, right
                // after b() is called.
                if (this.videoView.c()) {
                    this.videoView.b();
                    this.progressBar.setVisibility(ProgressBar.VISIBLE);
                    this.downloadRateView.setText("");
                    this.loadRateView.setText("");
                    this.downloadRateView.setVisibility(TextView.VISIBLE);
                    this.loadRateView.setVisibility(TextView.VISIBLE);
                }
                break;
            }
            //缓冲结束
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                // Unlike the start case, this runs with no check and hides all three views.
                this.videoView.a();
                this.progressBar.setVisibility(android.widget.ProgressBar.GONE);
                this.downloadRateView.setVisibility(android.widget.ProgressBar.GONE);
                this.loadRateView.setVisibility(android.widget.ProgressBar.GONE);

                break;
            }
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED: {
                // extra holds the rate, shown with a kb/s suffix and two trailing spaces.
                this.downloadRateView.setText(extra + "kb/s" + "  ");
                break;
            }
        }

        // Returns true for every info code, including ones not handled above.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the Vitamio check fails, onCreate returns before any view is bound or listener is
        // registered.
        if (!LibsChecker.checkVitamioLibs(this)) {
            return;
        }

        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.videobuffer);

        Intent intent = getIntent();
        this.path = intent.getStringExtra("path");
        this.progress = intent.getIntExtra("progress", 0);
        this.videoView = (VideoView) this.findViewById(R.id.buffer);
        this.progressBar = (ProgressBar) this.findViewById(R.id.probar);
        this.downloadRateView = (TextView) this.findViewById(R.id.download_rate);
        this.loadRateView = (TextView) this.findViewById(R.id.load_rate);

        // A null or empty path only shows a toast, and no listeners are attached.
        if (TextUtils.isEmpty(this.path)) {
            Toast.makeText(this, "Please edit VideoBuffer Activity, and set path"
                    + " variable to your media file URL/path", Toast.LENGTH_LONG).show();
        } else {
            this.uri = Uri.parse(this.path);
            this.videoView.setVideoURI(this.uri);
            videoView.a(progress);
            this.videoView.setMediaController(new MediaController(this));
            this.videoView.requestFocus();
            this.videoView.setOnInfoListener(this);
            this.videoView.setOnBufferingUpdateListener(this);
            this.videoView.setOnPreparedListener(new PlaybackSpeedListener(this));
            // If c() is already true here, the progress bar starts hidden.
            if (this.videoView.c()) {
                this.progressBar.setVisibility(android.widget.ProgressBar.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The action is the class's simple name, so receivers must register for that exact
            // string.
            Intent intent = new Intent(MyVideoViewBuffer.class.getSimpleName());
            intent.putExtra("progress", progress);
            this.sendBroadcast(intent);
            this.finish();
        }
        // Returns true for the back key, so repeated back presses do nothing; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes on return to the foreground whenever the application reports isExiting, so this
        // screen does not outlive an app-wide exit.
        if (((MgApplication) (this.getApplication())).isExiting()) {
            finish();
        }
    }

    /**
     * 点击小屏动作
     */
    public void xiaopoing(View v) {
        // Sends the same broadcast and finish as the back key. The method must stay public with a
        // single View parameter if it is bound from a layout onClick attribute.
        Intent intent = new Intent(MyVideoViewBuffer.class.getSimpleName());
        intent.putExtra("progress", progress);
        this.sendBroadcast(intent);
        finish();
    }
}
