/*
 * WebRTC peer-connection observer, tagged with a peer id, that passes the events a call needs to
 * CallSession's static helpers. Local ICE candidates go out as JSON signals. Connection state
 * changes and incoming video tracks are handed to tasks that run on the main thread. The remaining
 * callbacks only check that their arguments are non-null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;
import org.webrtc.VideoTrack;

public final class PeerObserver implements PeerConnection.Observer {
    /**
     * This id identifies which peer a candidate belongs to and is handed to CallSession.sendSignal
     * with every candidate.
     */
    public final int peerId;

    // The session itself is not kept; events go through CallSession's static helpers.
    public PeerObserver(CallSession session, int peerId) {
        this.peerId = peerId;
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onIceCandidate(IceCandidate candidate) {
        Checks.checkParameter(candidate, "candidate");
        String string;
        try {
            // A null sdpMid is sent as "0", so the JSON always carries all three fields.
            JSONObject candidateJson = new JSONObject().put("sdpMid", candidate.sdpMid != null ? candidate.sdpMid : "0").put("sdpMLineIndex", candidate.sdpMLineIndex).put("candidate", candidate.sdp);
            string = candidateJson.toString();
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, because this callback's signature declares
            // no checked exceptions.
            throw new IllegalStateException(e);
        }
        Checks.checkExpression(string, "toString(...)");
        CallSession.sendSignal("candidate", string, this.peerId);
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        Checks.checkParameter(newState, "newState");
        String string = newState.toString();
        // CONNECTED and COMPLETED share one task, while FAILED, DISCONNECTED and CLOSED share
        // another. Every other state, such as CHECKING or NEW, is ignored.
        switch (newState) {
            case CONNECTED:
            case COMPLETED:
                CallSession.runOnMainThread(new HexFormatTask(this, 1));
                return;
            case FAILED:
            case DISCONNECTED:
            case CLOSED:
                CallSession.runOnMainThread(new ActionDispatcher(this, 2));
                return;
            default:
                return;
        }
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onSignalingChange(PeerConnection.SignalingState state) {
        Checks.checkParameter(state, "state");
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onIceConnectionReceivingChange(boolean newState) {
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onRenegotiationNeeded() {
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        Checks.checkParameter(state, "state");
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onAddStream(MediaStream stream) {
        Checks.checkParameter(stream, "stream");
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onRemoveStream(MediaStream stream) {
        Checks.checkParameter(stream, "stream");
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onDataChannel(DataChannel dataChannel) {
        Checks.checkParameter(dataChannel, "channel");
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onIceCandidatesRemoved(IceCandidate[] candidates) {
        Checks.checkParameter(candidates, "candidates");
    }

    @Override // org.webrtc.PeerConnection.Observer
    public final void onTrack(RtpTransceiver transceiver) {
        Checks.checkParameter(transceiver, "transceiver");
        MediaStreamTrack track = transceiver.getReceiver().track();
        // Only video tracks are passed on; audio tracks and missing tracks are left alone.
        if (track != null && (track instanceof VideoTrack)) {
            CallSession.runOnMainThread(new DispatchTask(1, this, track));
        }
    }
}
