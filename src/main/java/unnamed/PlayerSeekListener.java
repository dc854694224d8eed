/*
 * Ties a SeekBar to PostDetailActivity's player: starting a drag stops the controls from
 * auto-hiding, and releasing seeks and re-arms the hide timer.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.media3.common.Player;

import com.example.veyra.PostDetailActivity;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PostDetailActivity activity;

    public PlayerSeekListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress updates during a drag are ignored; the seek happens once, on release.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        PostDetailActivity activity = this.activity;
        // Cancels any pending hide so the controls stay up while the user drags.
        activity.mainHandler.removeCallbacks(activity.hideControlsRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PostDetailActivity activity = this.activity;
        Player player = activity.mainPlayer;

        if (player != null) {
            // The int progress becomes the seek position in milliseconds; a null SeekBar seeks to
            // 0.
            player.seekTo(seekBar != null ? seekBar.getProgress() : 0);
        }

        player = activity.mainPlayer;

        // Hide the controls again after a delay if playback continues.
        if (player != null && player.isPlaying()) {
            activity.mainHandler.postDelayed(activity.hideControlsRunnable, 3000L);
        }
    }
}
