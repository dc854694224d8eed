// Stand-in for WebRTC's PeerConnection (org.webrtc; the native engine can't load on the JVM): offer/answer and ICE kept as plain state, no media flows; the observers are called on the main looper.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum SdpSemantics { UNIFIED_PLAN }

    public static class IceServer {
        public final String uri;

        IceServer(String uri) {
            this.uri = uri;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            Builder(String uri) {
                this.uri = uri;
            }

            public IceServer createIceServer() {
                return new IceServer(uri);
            }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private static final AtomicLong sessions = new AtomicLong(System.currentTimeMillis());

    private final Observer observer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long sessionId = sessions.incrementAndGet();
    private final String ufrag = Long.toString(sessionId, 36);
    private final Map<MediaStreamTrack, String> localTracks = new LinkedHashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<MediaStreamTrack> remoteTracks = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private boolean gathered;
    private volatile boolean closed;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        run(() -> {
            localTracks.put(track, streamIds.isEmpty() ? "-" : streamIds.get(0));
            observer.onRenegotiationNeeded();
        });
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe(null))));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer needs a remote offer");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe(remoteDescription.description)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        run(() -> {
            localDescription = sdp;
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            checkConnection();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        run(() -> {
            remoteDescription = sdp;
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            addRemoteTracks(sdp.description);
            sdpObserver.onSetSuccess();
            checkConnection();
        });
    }

    /** Queued behind the pending description calls; like the engine, dropped if no remote description is set by then. */
    public boolean addIceCandidate(IceCandidate candidate) {
        run(() -> {
            if (remoteDescription == null) return;
            remoteCandidates.add(candidate);
            checkConnection();
        });
        return !closed;
    }

    public void getStats(RTCStatsCollectorCallback callback) {
        run(() -> callback.onStatsDelivered(report()));
    }

    /** Every call runs in call order on the main looper, like the engine's operations chain; after close nothing runs. */
    private void run(Runnable operation) {
        handler.post(() -> {
            if (!closed) operation.run();
        });
    }

    /** No media flows here, so the entries carry no audio levels. */
    private RTCStatsReport report() {
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        for (MediaStreamTrack track : localTracks.keySet()) stats.put("S" + track.id, stats("media-source", track));
        for (MediaStreamTrack track : remoteTracks) stats.put("I" + track.id, stats("inbound-rtp", track));
        return new RTCStatsReport(stats);
    }

    private static RTCStats stats(String type, MediaStreamTrack track) {
        Map<String, Object> members = new HashMap<>();
        members.put("kind", track.kind);
        members.put("trackIdentifier", track.id);
        return new RTCStats(type, members);
    }

    /** After close no operation runs and no observer is called. */
    public void close() {
        closed = true;
    }

    /** Closes the connection; nothing native is held. */
    public void dispose() {
        close();
    }

    /** One m-section per local track; an answer has the offer's sections, in order. */
    private String describe(String offer) {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 " + host + "\r\ns=-\r\nt=0 0\r\n");
        List<String> kinds = new ArrayList<>();
        if (offer == null) {
            for (MediaStreamTrack track : localTracks.keySet()) kinds.add(track.kind);
        } else {
            for (String line : offer.split("\r\n")) if (line.startsWith("m=")) kinds.add(line.substring(2, line.indexOf(' ')));
        }
        List<MediaStreamTrack> unused = new ArrayList<>(localTracks.keySet());
        for (int mid = 0; mid < kinds.size(); mid++) {
            String kind = kinds.get(mid);
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(mid)
                    .append("\r\na=ice-ufrag:").append(ufrag).append("\r\n");
            for (MediaStreamTrack track : unused) {
                if (track.kind.equals(kind)) {
                    sdp.append("a=msid:").append(localTracks.get(track)).append(' ').append(track.id).append("\r\n");
                    unused.remove(track);
                    break;
                }
            }
        }
        return sdp.toString();
    }

    /** Each remote m-section carrying a track is reported as the engine does, through onAddTrack and onTrack. */
    private void addRemoteTracks(String sdp) {
        String kind = null;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
            } else if (line.startsWith("a=msid:") && kind != null) {
                String[] ids = line.substring(7).split(" ");
                String trackId = ids.length > 1 ? ids[1] : ids[0];
                MediaStreamTrack track = kind.equals("video") ? new VideoTrack(trackId) : new AudioTrack(trackId);
                remoteTracks.add(track);
                RtpReceiver receiver = new RtpReceiver(track);
                observer.onAddTrack(receiver, new MediaStream[] {new MediaStream(ids[0])});
                observer.onTrack(new RtpTransceiver(receiver));
            }
        }
    }

    /** Gathers the one host candidate of the bundled transport once the local description is set. */
    private void gatherCandidates() {
        if (gathered || !localDescription.description.contains("\r\nm=")) return;
        gathered = true;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        int port = 50000 + (int) (sessionId % 10000);
        observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 " + host + " " + port + " typ host generation 0 ufrag " + ufrag));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    /** Connectivity checks succeed once both descriptions are set and a remote candidate is known. */
    private void checkConnection() {
        if (iceState != IceConnectionState.NEW || localDescription == null || remoteDescription == null
                || remoteCandidates.isEmpty()) return;
        iceState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        iceState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }
}
