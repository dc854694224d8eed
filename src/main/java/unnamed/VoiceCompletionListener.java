package unnamed;

import android.media.MediaPlayer;

import com.example.veyra.PostDetailActivity;

/**
 * A voice clip of the post screen played to its end: the player is released and its icon reset.
 */
public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PostDetailActivity activity;
    public final int kind;

    public VoiceCompletionListener(PostDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.releaseVoicePlayer();
    }
}
