/*
 * Player.Listener for one extra video on the post detail screen. It keeps the video's play/pause
 * icon and progress task in step with playback, resets the controller when playback ends, reports
 * errors through a task run on the UI thread, and resizes the video's container to the shape of
 * the displayed video. Progress updates go through the activity's shared mainHandler, so they stop
 * as soon as playback stops.
 */
package com.example.veyra;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.lookingpet.www.sl.R;

import unnamed.DispatchTask2;
import unnamed.VideoPlayerController;
import unnamed.PostDetailState;

public final class PostDetailActivity$ExtraVideoPlayer$createPlayer$1 implements Player.Listener {
    public final VideoPlayerController player;
    public final PostDetailActivity activity;

    public PostDetailActivity$ExtraVideoPlayer$createPlayer$1(VideoPlayerController extraVideoPlayer, PostDetailActivity postDetailActivity) {
        this.player = extraVideoPlayer;
        this.activity = postDetailActivity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        VideoPlayerController extraVideoPlayer = this.player;
        ImageView playButton = extraVideoPlayer.playButton;
        if (playButton != null) {
            playButton.setImageResource(isPlaying ? R.drawable.ic_voice_pause : R.drawable.ic_voice_play);
        }
        PostDetailActivity activity = this.activity;
        if (isPlaying) {
            // The progress task is posted only while the video plays. On stop it is removed and
            // the controls are shown again.
            activity.mainHandler.post(extraVideoPlayer.progressUpdateTask);
            return;
        }
        activity.mainHandler.removeCallbacks(extraVideoPlayer.progressUpdateTask);
        extraVideoPlayer.showControls();
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 4 is Player.STATE_ENDED.
        if (state == 4) {
            VideoPlayerController.resetPlayback(this.player);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        this.activity.runOnUiThread(new DispatchTask2(6, this.activity, this.player));
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Sizes of zero or less are ignored; the player reports these while the real size is still
        // unknown.
        if (videoSize.width <= 0 || videoSize.height <= 0) return;
        int width = videoSize.width;
        int height = videoSize.height;
        // Example: a 1920x1080 video with 90 degrees of unapplied rotation sizes the container as
        // 1080x1920.
        if (videoSize.unappliedRotationDegrees == 90 || videoSize.unappliedRotationDegrees == 270) {
            int temp = height;
            height = width;
            width = temp;
        }
        FrameLayout container = this.player.container;
        this.activity.resizeVideoContainer(container, width, height);
    }
}
