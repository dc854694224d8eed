/*
 * Full-screen player for a video URL passed as the "url" intent extra, using the platform
 * VideoView with standard media controls. A missing or empty URL shows a toast and closes the
 * screen. Otherwise playback starts at once, with separate listeners for the prepared and error
 * events and a back button that uses ActionClickListener2.
 */
package com.example.veyra;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import unnamed.ActionClickListener2;
import unnamed.MediaPreparedListener;
import unnamed.PlaybackErrorListener;

public final class VideoPlayerActivity extends AppCompatActivity {
    public static final int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        findViewById(R.id.backBtn).setOnClickListener(new ActionClickListener2(this, 13));
        VideoView vv = findViewById(R.id.videoView);
        String url = getIntent().getStringExtra("url");
        // A null extra becomes an empty string so the single length check below covers both
        // missing and empty values.
        if (url == null) url = "";
        if (url.length() == 0) {
            Toast.makeText(this, "视频地址无效", Toast.LENGTH_SHORT).show();
            finish();
            // The return is needed because finish() does not stop this method; without it an empty
            // URI would be handed to the player.
            return;
        }
        vv.setVideoURI(Uri.parse(url));
        MediaController mc = new MediaController(this);
        // Anchoring places the control bar over the video view.
        mc.setAnchorView(vv);
        vv.setMediaController(mc);
        vv.setOnPreparedListener(new MediaPreparedListener(2));
        vv.setOnErrorListener(new PlaybackErrorListener(url, this));
        // VideoView records the start request and begins playing once the stream is prepared, so
        // calling it before preparation completes is allowed.
        vv.start();
    }
}
