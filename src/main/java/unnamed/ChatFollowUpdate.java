package unnamed;

import android.widget.Toast;

import com.example.veyra.ChatActivity;

/**
 * Runs on the UI thread after the relation check of a call: calls need a mutual follow, so
 * without one a hint is shown, otherwise the call screen opens.
 */
public final class ChatFollowUpdate implements Runnable {
    public final ChatActivity activity;
    public final boolean notMutual;
    public final boolean video;

    public ChatFollowUpdate(ChatActivity activity, boolean notMutual, boolean video) {
        this.activity = activity;
        this.notMutual = notMutual;
        this.video = video;
    }

    @Override
    public final void run() {
        if (this.notMutual) {
            Toast.makeText(this.activity, "互相关注后才能通话", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.launchCall(this.video);
    }
}
