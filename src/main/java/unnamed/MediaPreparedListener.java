/*
 * A MediaPlayer prepared listener whose behaviour is chosen by type. Type 0 starts playback at
 * once, type 1 starts only if the player is still GroupMsgAdapter's current one, and any other
 * type turns looping off without starting.
 */
package unnamed;

import android.media.MediaPlayer;

import com.example.veyra.CreatePostActivity;
import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.VideoPlayerActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Fixed at construction and read on each onPrepared call to pick the branch.
     */
    public final int type;

    public MediaPreparedListener(int type) {
        this.type = type;
    }

    @Override
    public final void onPrepared(MediaPlayer p0) {
        switch (this.type) {
            case 0:
                {
                    p0.start();
                    return;
                }
            case 1:
                // Only start the player if it is still the current one
                if (GroupMsgAdapter.mediaPlayer == p0) {
                    p0.start();
                }
                return;
            default:
                {
                    int requestCode = VideoPlayerActivity.requestCode;
                    // This branch does not call start, so playback for these players has to be
                    // started elsewhere.
                    p0.setLooping(false);
                    return;
                }
        }
    }
}
