/*
 * Plays one post's video inline. startPlayback creates the player and the drawing surface on first
 * use and reuses them later, resetPlayback brings the view back to its cover state, and
 * showControls and hideControls toggle the overlay. The controller uses the activity's main-thread
 * Handler: startPlayback posts the progress task, showControls posts a delayed hide task, and
 * resetPlayback removes both. The control views may be null, and every use checks for that.
 */
package unnamed;

import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostDetailActivity$ExtraVideoPlayer$createPlayer$1;
import com.lookingpet.www.sl.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Video player for a post: ExoPlayer over a cached HTTP source, rendered into a TextureView
 * added to the container, with a play button, seek bar and hint overlay.
 */
public final class VideoPlayerController {
    public final PostDetailActivity activity;
    public final FrameLayout container;
    public final ImageView coverImage;
    public final String videoUrl;
    /**
     * Null until the first startPlayback creates it; later calls reuse the same instance.
     */
    public ExoPlayer player;
    /**
     * Created on first playback, inserted into the container at child index 1, and kept
     * afterwards.
     */
    public TextureView textureView;
    public boolean prepared;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView hintView;
    /**
     * Posted with a 3 s delay by showControls and cancelled by resetPlayback.
     */
    public final TaskDispatcher hideControlsTask;
    /**
     * Posted once by each startPlayback and cancelled by resetPlayback.
     */
    public final TaskRunnable2 progressUpdateTask;

    public VideoPlayerController(PostDetailActivity activity, FrameLayout container, ImageView coverImage, String videoUrl) {
        this.activity = activity;
        this.container = container;
        this.coverImage = coverImage;
        this.videoUrl = videoUrl;
        this.hideControlsTask = new TaskDispatcher(this, 23);
        this.progressUpdateTask = new TaskRunnable2(4, this, activity);
    }

    /**
     * Stops the player and clears its items but keeps the instance, so a later startPlayback
     * reuses it. It then hides the surface and brings back the cover and play button.
     */
    public static final void resetPlayback(VideoPlayerController $this) {
        Handler handler = $this.activity.mainHandler;
        // Removing both pending tasks first keeps them from running after the reset.
        handler.removeCallbacks($this.hideControlsTask);
        handler.removeCallbacks($this.progressUpdateTask);
        if ($this.player != null) {
            $this.player.stop();
        }
        if ($this.player != null) {
            $this.player.clearMediaItems();
        }
        if ($this.textureView != null) {
            $this.textureView.setVisibility(View.GONE);
        }
        $this.coverImage.setVisibility(View.VISIBLE);
        if ($this.playButton != null) {
            $this.playButton.setVisibility(View.VISIBLE);
        }
        if ($this.playButton != null) {
            $this.playButton.setImageResource(R.drawable.ic_voice_play);
        }
        if ($this.seekBar != null) {
            $this.seekBar.setVisibility(View.GONE);
        }
        if ($this.hintView != null) {
            $this.hintView.setVisibility(View.GONE);
        }
    }

    public final void startPlayback() {
        // resolveUrl may return null; null and empty both end with a toast and no playback.
        String videoUrl = AvatarUrls.resolveUrl(this.videoUrl);
        if (videoUrl == null) {
            videoUrl = "";
        }
        if (videoUrl.length() == 0) {
            Toast.makeText(this.activity, "\u89c6\u9891\u5730\u5740\u65e0\u6548", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.pauseOtherPlayers(this);
        if (this.player == null) {
            // Allowing cross-protocol redirects lets an http URL that redirects to https, or the
            // reverse, still load.
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setUserAgent("Mozilla/5.0 (Linux; Android) VeyraApp");
            Intrinsics.checkNotNullExpressionValue(httpFactory, "setUserAgent(...)");
            // Reads try the shared cache first and fall back to HTTP; FLAG_IGNORE_CACHE_ON_ERROR
            // makes a cache read error bypass the cache instead of failing the load.
            CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory().setCache(PostDetailActivity.sharedHelper.getCache(this.activity)).setUpstreamDataSourceFactory(httpFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            Intrinsics.checkNotNullExpressionValue(cacheFactory, "setFlags(...)");
            // Buffers at least 30 s and at most 120 s ahead. Playback starts once 1 s is buffered
            // and resumes after a stall once 2 s is buffered. 30 s of played media is kept behind,
            // retained from keyframes, for seeking back.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(30000, 120000, 1000, 2000).setBackBuffer(30000, true).build();
            Intrinsics.checkNotNullExpressionValue(loadControl, "build(...)");
            ExoPlayer exoPlayer = new ExoPlayer.Builder(this.activity).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(cacheFactory)).build();
            Intrinsics.checkNotNullExpressionValue(exoPlayer, "build(...)");
            // The true argument makes the player request audio focus and react when it changes.
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true);
            exoPlayer.addListener(new PostDetailActivity$ExtraVideoPlayer$createPlayer$1(this, this.activity));
            this.player = exoPlayer;
        }
        if (this.textureView == null) {
            TextureView tv = new TextureView(this.activity);
            // -1 is MATCH_PARENT in both directions.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            // Index 1 stacks the surface above the container's first child and below any later
            // children; the container must already hold at least one child, or addView throws
            // IndexOutOfBoundsException.
            this.container.addView(tv, 1, lp);
            this.textureView = tv;
            tv.setKeepScreenOn(true);
            tv.setOnClickListener(new PlaybackClickListener(this, 1));
            // The surface is attached only when it is created. Since the player is built first on
            // the same call and both are kept, the player stays bound to this surface.
            if (this.player != null) {
                this.player.setVideoTextureView(this.textureView);
            }
        }
        this.textureView.setVisibility(View.VISIBLE);
        this.coverImage.setVisibility(View.GONE);
        String encodedUrl;
        try {
            // The resolved URL is percent-encoded and sent as the u parameter of the app's own
            // video endpoint, which is what the player loads; a space, for example, becomes +.
            encodedUrl = URLEncoder.encode(videoUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run; sneakyThrow
            // rethrows the exception without wrapping it.
            throw sneakyThrow(e);
        }
        MediaItem mediaItem = MediaItem.fromUri(VeyraApi.baseUrl() + "/api/media/video?u=" + encodedUrl);
        if (this.player != null) {
            // Each start replaces the media item and prepares again, so playback begins from the
            // start of the video.
            this.player.setMediaItem(mediaItem);
        }
        if (this.player != null) {
            this.player.prepare();
        }
        if (this.player != null) {
            this.player.play();
        }
        showControls();
        // Posted with no delay, so the first progress update comes right after play().
        this.activity.mainHandler.post(this.progressUpdateTask);
    }

    // Shows the overlay controls and hides them again after three seconds.
    public final void showControls() {
        Handler handler = this.activity.mainHandler;
        ImageView btn = this.playButton;
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
        }
        SeekBar sb = this.seekBar;
        if (sb != null) {
            sb.setVisibility(View.VISIBLE);
        }
        TextView th = this.hintView;
        if (th != null) {
            th.setVisibility(View.VISIBLE);
        }
        // Removing first keeps a single pending hide, so repeated calls restart the 3 s window
        // instead of stacking several hides.
        handler.removeCallbacks(this.hideControlsTask);
        handler.postDelayed(this.hideControlsTask, 3000L);
    }

    /**
     * Only hides the overlay views; the player keeps its state.
     */
    public final void hideControls() {
        ImageView btn = this.playButton;
        if (btn != null) {
            btn.setVisibility(View.GONE);
        }
        SeekBar sb = this.seekBar;
        if (sb != null) {
            sb.setVisibility(View.GONE);
        }
        TextView th = this.hintView;
        if (th != null) {
            th.setVisibility(View.GONE);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates as it
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
