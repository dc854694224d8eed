package unnamed;

import android.media.MediaPlayer;

import com.example.veyra.GroupMsgAdapter;

public final class PlayerReleaseOnCompletion implements MediaPlayer.OnCompletionListener {

    public PlayerReleaseOnCompletion() {
    }

    // Releases the finished player and clears the adapter's current-player state if it was this one.
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
        // Shared state is cleared only while it still refers to this player, so a newer player
        // started meanwhile keeps its state.
        if (GroupMsgAdapter.mediaPlayer == mp) {
            GroupMsgAdapter.mediaPlayer = null;
            GroupMsgAdapter.playingUrl = "";
        }
    }
}
