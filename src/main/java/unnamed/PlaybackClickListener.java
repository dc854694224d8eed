/*
 * Click handler for a video controller that toggles either playback or the controls, chosen by
 * kind at construction.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.Player;

public final class PlaybackClickListener implements View.OnClickListener {
    // 0: play/pause toggle; otherwise: show/hide controls
    public final int kind;
    public final VideoPlayerController controller;

    private void handleClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerController videoPlayerController2 = this.controller;
                // Not playing: a missing player, idle state or no media item needs a full
                // startPlayback, otherwise play resumes. Playing: pause.
                if (videoPlayerController2.player == null || !videoPlayerController2.player.isPlaying()) {
                    if (videoPlayerController2.player == null || videoPlayerController2.player.getPlaybackState() == Player.STATE_IDLE || videoPlayerController2.player.getCurrentMediaItem() == null) {
                        videoPlayerController2.startPlayback();
                    } else {
                        videoPlayerController2.player.play();
                    }
                } else {
                    videoPlayerController2.player.pause();
                }
                return;
            default:
                VideoPlayerController videoPlayerController = this.controller;
                // Seek bar visibility stands in for whether controls are shown: 0 is View.VISIBLE,
                // so a hidden or missing seek bar means show and a visible one means hide.
                if (videoPlayerController.seekBar == null || videoPlayerController.seekBar.getVisibility() != 0) {
                    videoPlayerController.showControls();
                    return;
                } else {
                    videoPlayerController.hideControls();
                    return;
                }
        }
    }

    public PlaybackClickListener(VideoPlayerController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes through handleClick; the view argument is not used.
        this.handleClick(view);
    }
}
