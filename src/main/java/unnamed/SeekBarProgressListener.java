/*
 * Ties a seek bar to the post video player. While the user drags, the label shows the dragged
 * position, the controller is flagged and its controls are shown. On release, the player seeks to
 * the bar's progress and the flag is cleared.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.example.veyra.PostDetailActivity;

/** Shows the dragged position while the user scrubs and seeks the player on release. */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView timeLabel;
    public final PostDetailActivity activity;
    public final VideoPlayerController playerController;

    public SeekBarProgressListener(TextView tv, PostDetailActivity ctx, VideoPlayerController controller) {
        this.timeLabel = tv;
        this.activity = ctx;
        this.playerController = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; progress set from code leaves it alone.
        if (fromUser) {
            TextView textView = this.timeLabel;
            String formatted = PostDetailActivity.formatDuration(this.activity, progress);
            textView.setText(formatted);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        VideoPlayerController pc = this.playerController;
        VideoPlayerController controller = pc;
        // The prepared flag stays true for the whole drag and is cleared only in
        // onStopTrackingTouch.
        controller.prepared = true;
        controller.showControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        VideoPlayerController pc2 = this.playerController;
        VideoPlayerController controller = pc2;
        Player player = controller.player;
        // With no player, the seek is skipped but the flag is still cleared; progress is passed as
        // the millisecond position that seekTo takes.
        if (player != null) {
            int progress = seekBar != null ? seekBar.getProgress() : 0;
            player.seekTo(progress);
        }
        controller.prepared = false;
    }
}
