/*
 * Starts playback once a MediaPlayer is prepared, with kind selecting the owner: 0 is a
 * PostDetailActivity, 1 is a ReplyBottomSheet, and anything else is a VideoView.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;

public final class MediaPreparedListener2 implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public MediaPreparedListener2(KeyEvent.Callback callback, int i) {
        kind = i;
        target = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (kind) {
            case 0:
                // Only start if this is still the current player
                if (((PostDetailActivity) target).voicePlayer == mp) {
                    mp.start();
                }
                break;
            case 1:
                // Same check for the reply sheet: a player that was replaced before it finished
                // preparing is left unstarted.
                if (((ReplyBottomSheet) target).mediaPlayer == mp) {
                    mp.start();
                }
                break;
            default:
                VideoView videoView = (VideoView) target;
                // The video case turns looping off and then starts through the VideoView rather
                // than through the player directly.
                mp.setLooping(false);
                videoView.start();
        }
    }
}
