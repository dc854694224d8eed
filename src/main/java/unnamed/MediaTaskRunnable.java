/*
 * Runs one of eight actions, chosen by kind, against shared static state: resetting or timing out
 * a call session, starting, stopping or triggering message sync, notifying playlist listeners,
 * refreshing home feed adapters, and clearing notifications. Kinds 0 to 6 are matched exactly, and
 * any other value clears notifications.
 */
package unnamed;

import com.example.veyra.HomeFeedFragment;
import com.example.veyra.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaTaskRunnable implements Runnable {
    public final int kind;

    public MediaTaskRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                // Only an ENDED call is reset. The ringing listener is notified after every field
                // is cleared, so it sees the IDLE state.
                if (CallSession.callState == CallState.ENDED) {
                    CallSession.callState = CallState.IDLE;
                    CallSession.callId = 0L;
                    CallSession.callerId = 0;
                    CallSession.callerName = "";
                    CallSession.callerAvatar = "";
                    CallSession.groupId = 0;
                    CallSession.groupName = "";
                    CallSession.videoCall = false;
                    CallSession.callSessionId = "";
                    CallSession.notifyRingingListener();
                    return;
                }
                return;
            case 1:
                // The no-answer status is shown only while the call is still INCOMING or OUTGOING;
                // in any other state it does nothing.
                if (CallSession.callState == CallState.INCOMING || CallSession.callState == CallState.OUTGOING) {
                    CallSession.showStatus("无应答");
                    return;
                }
                return;
            case 2:
                MessageSync.startPolling();
                return;
            case 3:
                MessageSync.syncing = false;
                // Clears the flag and removes any queued idleTask, so a pending sync does not run
                // after this.
                MessageSync.mainHandler.removeCallbacks(MessageSync.idleTask);
                return;
            case 4:
                // Skips when a sync is already in progress or sync is not running. Otherwise it
                // marks syncing before posting idleTask, so a second trigger cannot post it twice.
                if (MessageSync.syncing || !MessageSync.running) {
                    return;
                }
                MessageSync.syncing = true;
                MessageSync.unreadCount = -1;
                MessageSync.mainHandler.post(MessageSync.idleTask);
                return;
            case 5:
                for (PlaylistChangeListener playlistChangeListener : MessageSync.listeners) {
                    // Every registered listener receives onItemRemoved with position 0.
                    playlistChangeListener.onItemRemoved(0);
                }
                return;
            case 6:
                ArrayList arrayList = HomeFeedFragment.activeFragments;
                int size = arrayList.size();
                // Walks the shared fragment list by index and tells each fragment's adapter that
                // all of its data changed.
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    ((HomeFeedFragment) obj).postAdapter.notifyDataSetChanged();
                }
                return;
            default:
                NotificationHelper2.clearAll();
                return;
        }
    }
}
