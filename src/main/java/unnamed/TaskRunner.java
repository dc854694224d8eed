package unnamed;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.example.veyra.CallActivity;
import com.example.veyra.ChatActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.VeyraApp;

/**
 * One Runnable serves several jobs. The mode selects the job, and target must have the type that
 * mode casts it to, otherwise run throws ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int mode;
    public final Object target;
    /** The default handler of uncaught exceptions when this runner was made (ViewAttachRunnable mode 1 hands on to it). */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public TaskRunner(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Lowers the current thread to background priority (10) before running the wrapped
                // task.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 2: {
                CallSession callManager = CallSession.INSTANCE;
                // While a call is incoming and the call screen is not in front, this rechecks
                // every second. Once either condition changes, the overlay is dismissed and
                // polling stops.
                boolean incoming = CallSession.callState == CallState.INCOMING;
                boolean inCallScreen = ((VeyraApp) this.target).currentActivity instanceof CallActivity;
                if (incoming && !inCallScreen) {
                    OverlayManager.handler.postDelayed(this, 1000L);
                    return;
                } else {
                    OverlayManager.dismiss();
                    return;
                }
            }
            case 3: {
                boolean running = MessageSync.running;
                // Polling repeats every 4 seconds whether or not sync is active. A fetch starts
                // only when a non-blank stored token exists and peerId is positive.
                if (MessageSync.running) {
                    ChatActivity chatActivity = (ChatActivity) this.target;
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    // prefs must be initialised before this runs, otherwise the call throws.
                    if (sharedPreferences == null) {
                        RuntimeHelpers.throwUninitialized("prefs");
                        throw null;
                    }
                    String string = sharedPreferences.getString("token", null);
                    if (string != null && !StringUtils.isBlank(string) && chatActivity.peerId > 0) {
                        RuntimeHelpers.startThread(31, null, new TokenTask(chatActivity, string, 1));
                    }
                }
                ((ChatActivity) this.target).handler.postDelayed(this, 4000L);
                return;
            }
            case 4: {
                CreatePostActivity createPostActivity = (CreatePostActivity) this.target;
                // The background task also receives this runnable.
                RuntimeHelpers.startThread(31, null, new DispatchTask(8, createPostActivity, this));
                return;
            }
            case 5: {
                PostDetailActivity postDetailActivity = (PostDetailActivity) this.target;
                Player player = postDetailActivity.mainPlayer;
                if (player != null && postDetailActivity.mainSeekBar != null) {
                    long duration = player.getDuration();
                    // An unknown (negative) duration is treated as 0. In that case the upper bound
                    // for position is Long.MAX_VALUE rather than 0.
                    if (duration < 0L) {
                        duration = 0L;
                    }
                    long position = AppUtils.clampLong(player.getCurrentPosition(), 0L, duration > 0L ? duration : Long.MAX_VALUE);
                    ProgressBar seekBar = postDetailActivity.mainSeekBar;
                    if (seekBar == null) {
                        RuntimeHelpers.throwUninitialized("mainVideoSeek");
                        throw null;
                    }
                    // Millisecond values from the player are cast to int for the progress bar.
                    seekBar.setMax((int) duration);
                    ProgressBar seekBar2 = postDetailActivity.mainSeekBar;
                    if (seekBar2 == null) {
                        RuntimeHelpers.throwUninitialized("mainVideoSeek");
                        throw null;
                    }
                    seekBar2.setProgress((int) position);
                    ProgressBar seekBar3 = postDetailActivity.mainSeekBar;
                    if (seekBar3 == null) {
                        RuntimeHelpers.throwUninitialized("mainVideoSeek");
                        throw null;
                    }
                    int bufferedPosition = (int) player.getBufferedPosition();
                    ProgressBar seekBar4 = postDetailActivity.mainSeekBar;
                    if (seekBar4 == null) {
                        RuntimeHelpers.throwUninitialized("mainVideoSeek");
                        throw null;
                    }
                    // The buffered position is bounded by the bar maximum that was just set to the
                    // duration.
                    seekBar3.setSecondaryProgress(AppUtils.clampInt(bufferedPosition, 0, seekBar4.getMax()));
                    TextView textView = postDetailActivity.mainTimeText;
                    if (textView == null) {
                        RuntimeHelpers.throwUninitialized("mainVideoTime");
                        throw null;
                    }
                    textView.setText(PostDetailActivity.formatDuration(postDetailActivity, position) + " / " + PostDetailActivity.formatDuration(postDetailActivity, duration));
                }
                // Reschedules itself every 500 ms even when no player or seek bar is present.
                postDetailActivity.mainHandler.postDelayed(this, 500L);
                return;
            }
        }
    }

    /**
     * This constructor always sets mode 2.
     */
    public TaskRunner(VeyraApp veyraApp) {
        this.mode = 2;
        CallSession callManager = CallSession.INSTANCE;
        this.target = veyraApp;
    }
}
