package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

/**
 * One member of a group call: its peer connection, the signals waiting for it and its video track.
 */
public final class ParticipantView {
    /** The member's user id. */
    public final int participantId;
    public PeerConnection peerConnection;
    /** Signal type and payload pairs that arrived before the connection could take them. */
    public final CopyOnWriteArrayList<Pair<String, String>> pendingSignals = new CopyOnWriteArrayList<>();
    public boolean remoteDescriptionSet;
    public VideoTrack videoTrack;

    public ParticipantView(int participantId) {
        this.participantId = participantId;
    }
}
