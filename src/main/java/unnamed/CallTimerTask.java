/*
 * CallTimerTask is a self-rescheduling task on CallActivity's handler, and its mode picks one of
 * two loops that run only while CallSession.callState is ACTIVE. Mode 0 rewrites the activity's
 * status text with the call's elapsed time once a second. Any other mode requests WebRTC stats
 * about every 80 ms, from every peer in a group call or from the single connection otherwise, and
 * passes the result or a -1 level to a UiActionHandler. A loop stops when a run finds the call no
 * longer active and so does not post itself again.
 */
package unnamed;

import android.widget.TextView;

import com.example.veyra.CallActivity;

import java.util.ArrayList;
import java.util.Collection;

import org.webrtc.PeerConnection;

/**
 * Each instance keeps posting itself, so one posted instance per mode makes one loop.
 */
public final class CallTimerTask implements Runnable {
    public final int mode;

    public final CallActivity activity;

    public CallTimerTask(CallActivity a, int mode) {
        this.mode = mode;
        this.activity = a;
    }

    @Override
    public final void run() {
        // Mode 0 is the call clock; every other value is the stats poll.
        switch (this.mode) {
            case 0: {
                // Returning before postDelayed is what ends the one-second loop once the call
                // leaves ACTIVE.
                if (CallSession.callState != CallState.ACTIVE) return;

                CallActivity a = this.activity;
                TextView tv = a.statusText;
                // statusText must be set before this mode runs, otherwise the run throws instead
                // of drawing.
                if (tv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }

                long start = CallSession.callStartTime;
                int sec = 0;
                // A start time of zero or less shows 00:00; 125 elapsed seconds become sec = 125
                // and later "02:05".
                if (start > 0) sec = (int) ((System.currentTimeMillis() - start) / 1000);

                // Minutes are not wrapped into hours, so 3725 seconds show as "62:05".
                String time = String.format("%02d:%02d", Integer.valueOf(sec / 60), Integer.valueOf(sec % 60));
                tv.setText(time);
                a.handler.postDelayed(this, 1000L);
                return;
            }
            default: {
                if (CallSession.callState != CallState.ACTIVE) return;

                CallActivity a = this.activity;
                UiActionHandler onLevel = new UiActionHandler(a, 0);
                // -1 is the value reported when no stats can be requested at all.
                Float noLevel = -1.0F;
                if (CallSession.peerConnections.size() > 0) {
                    // Group call: collect stats from every connected peer
                    Collection collection = CallSession.peerConnections.values();
                    // Peers with no connection yet are skipped, so the group can hold entries yet
                    // yield an empty list.
                    ArrayList<PeerConnection> connections = new ArrayList<>();
                    for (ParticipantView session : (Iterable<ParticipantView>) collection) {
                        PeerConnection pc = session.peerConnection;
                        if (pc != null) {
                            connections.add(pc);
                        }
                    }
                    if (connections.isEmpty()) {
                        onLevel.invoke(noLevel);
                    } else {
                        // One lock, one level holder starting at -1 and one counter set to the
                        // connection count are shared by every listener in this round.
                        Object lock = new Object();
                        TimeValue level = new TimeValue();
                        level.time = -1.0F;
                        IntHolder remaining = new IntHolder();
                        remaining.value = connections.size();
                        int size = connections.size();
                        for (int idx = 0; idx < size; idx++) {
                            PeerConnection connection = connections.get(idx);
                            try {
                                connection.getStats(new StatsLevelListener(onLevel, level, remaining, lock));
                            } catch (Exception e) {
                                // If a stats request throws, the same callback, level, counter and
                                // lock go to CallSession.finishWhenLast in place of the listener.
                                CallSession.finishWhenLast(onLevel, level, remaining, lock);
                            }
                        }
                    }
                } else {
                    PeerConnection connection = CallSession.peerConnection;
                    if (connection == null) {
                        onLevel.invoke(noLevel);
                    } else {
                        try {
                            // With no group peers, the lone connection's stats go through a
                            // ForwardingCallback of mode 3.
                            connection.getStats(new ForwardingCallback(onLevel, 3));
                        } catch (Exception e) {
                            onLevel.invoke(noLevel);
                        }
                    }
                }
                // The poll is posted again whichever branch ran, even after -1 was reported.
                this.activity.handler.postDelayed(this, 80L);
            }
        }

    }
}
