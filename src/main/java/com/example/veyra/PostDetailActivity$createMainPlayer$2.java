/*
 * Player.Listener for the post's main video. The playing state drives the on-screen controls and
 * the progress task on the activity's mainHandler. Buffering starts a one-time 8-second delayed
 * task, and ending drops the saved resume position, stops the player and shows the cover again.
 * Errors and size changes are handed to the activity. The saved-position key built here must match
 * the one that onPause writes.
 */
package com.example.veyra;

import android.os.Handler;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.lookingpet.www.sl.R;

import java.net.URLEncoder;

import unnamed.AvatarUrls;
import unnamed.VeyraApi;
import unnamed.PostDetailState;
import unnamed.TaskRunner;
import unnamed.ToastMessageRunnable;

public final class PostDetailActivity$createMainPlayer$2 implements Player.Listener {
    public final PostDetailActivity activity;

    public PostDetailActivity$createMainPlayer$2(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PostDetailState helper = PostDetailActivity.sharedHelper;
        PostDetailActivity activity = this.activity;
        // The controls follow the playing state, and the progress task runs only while the video
        // plays.
        activity.showVideoControls(isPlaying);
        if (isPlaying) {
            activity.mainHandler.post(activity.progressRunnable);
            return;
        }
        activity.mainHandler.removeCallbacks(activity.progressRunnable);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        try {
            PostDetailActivity activity = this.activity;
            TaskRunner progressRunnable = activity.progressRunnable;
            Handler handler = activity.mainHandler;
            // 2 is Player.STATE_BUFFERING and 4 is STATE_ENDED. Idle and ready fall through: they
            // reset the start time and repost the progress task only if the video is still
            // playing.
            if (state != 2) {
                if (state == 4) {
                    // Clears every pending task on the shared main handler, including
                    // hide-controls and any extra player's tasks posted there.
                    handler.removeCallbacksAndMessages(null);
                    activity.videoStartTime = 0L;
                    String str = activity.videoUrl;
                    if (str != null) {
                        String url = AvatarUrls.resolve(str);
                        if (url == null) {
                            // A null resolution counts as empty, and then nothing is removed.
                            url = "";
                        }
                        if (url.length() > 0) {
                            // Must match the key that onPause writes, so the saved position of a
                            // finished video is dropped.
                            String key = VeyraApi.baseUrl() + "/api/media/video?u=" + URLEncoder.encode(url, "UTF-8");
                            activity.getSharedPreferences("video_pos", 0).edit().remove(key).apply();
                        }
                    }
                    Player player = activity.mainPlayer;
                    if (player != null) {
                        player.stop();
                    }
                    // Back to the cover look: texture hidden, cover shown, controls in the paused
                    // state.
                    View texture = (TextureView) activity.findViewById(R.id.mainVideoTexture);
                    if (texture != null) {
                        texture.setVisibility(View.GONE);
                    }
                    ImageView cover = (ImageView) activity.findViewById(R.id.mainVideoCover);
                    if (cover != null) {
                        cover.setVisibility(View.VISIBLE);
                    }
                    activity.showVideoControls(false);
                    return;
                }
                activity.videoStartTime = 0L;
                // Removed and then reposted, so at most one progress task is ever queued.
                handler.removeCallbacks(progressRunnable);
                Player player2 = activity.mainPlayer;
                if (player2 != null && player2.isPlaying()) {
                    handler.post(progressRunnable);
                }
            } else if (activity.videoStartTime == 0L) {
                activity.videoStartTime = SystemClock.elapsedRealtime();
                handler.postDelayed(new ToastMessageRunnable(7, activity), 8000L);
            }
        } catch (Throwable thrown) {
            // URLEncoder.encode declares a checked exception, which this listener method cannot
            // declare, so it is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        PostDetailActivity activity = this.activity;
        activity.runOnUiThread(new ToastMessageRunnable(6, activity));
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.width <= 0 || videoSize.height <= 0) return;
        int width = videoSize.width;
        int height = videoSize.height;
        // At 90 or 270 degrees, width and height are swapped so the container fits the displayed
        // shape.
        if (videoSize.unappliedRotationDegrees == 90 || videoSize.unappliedRotationDegrees == 270) {
            int temp = height;
            height = width;
            width = temp;
        }
        PostDetailState helper = PostDetailActivity.sharedHelper;
        this.activity.resizeMainVideo(width, height);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
