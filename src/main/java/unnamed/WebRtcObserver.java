/*
 * Turns PeerConnection events into call-session work. ICE connection states fall into a connected
 * group and an ended group, handed to CallSession.runOnMainThread as a HexFormatTask with code 2
 * or 3. Each gathered ICE candidate is serialized to JSON and sent through CallSession.sendSignal
 * with the type candidate, and a received video track is passed on in an ActionDispatcher. The
 * remaining callbacks only check their arguments or do nothing.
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

/**
 * Ignores most PeerConnection callbacks. Work that affects the call goes through
 * CallSession.runOnMainThread.
 */
public final class WebRtcObserver implements PeerConnection.Observer {
    @Override
    public final void onSignalingChange(PeerConnection.SignalingState state) {
        Intrinsics.checkNotNullParameter(state, "state");
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        Intrinsics.checkNotNullParameter(state, "newState");
        state.toString();

        // States not listed, such as NEW and CHECKING, match no case and schedule nothing.
        switch (state) {
            case CONNECTED:
            case COMPLETED:
                CallSession.runOnMainThread(new HexFormatTask(WebRtcObserver.this, 2));
                break;
            case DISCONNECTED:
            case FAILED:
            case CLOSED:
                CallSession.runOnMainThread(new HexFormatTask(WebRtcObserver.this, 3));
                break;
        }
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        Intrinsics.checkNotNullParameter(state, "state");
    }

    @Override
    public final void onIceCandidate(IceCandidate candidate) {
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        String payload;
        try {
            // A null sdpMid is sent as the string "0"; a candidate with no sdpMid and index 0
            // yields sdpMid "0", sdpMLineIndex 0 and its sdp text as candidate.
            payload = new JSONObject()
                    .put("sdpMid", candidate.sdpMid == null ? "0" : candidate.sdpMid)
                    .put("sdpMLineIndex", candidate.sdpMLineIndex)
                    .put("candidate", candidate.sdp)
                    .toString();
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, which this callback cannot throw,
            // so it is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
        Intrinsics.checkNotNullExpressionValue(payload, "toString(...)");

        // The JSON payload goes out as a signal of type candidate, with null as the third
        // argument.
        CallSession.sendSignal("candidate", payload, null);
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] candidates) {
        Intrinsics.checkNotNullParameter(candidates, "candidates");
    }

    @Override
    public final void onAddStream(MediaStream stream) {
        Intrinsics.checkNotNullParameter(stream, "stream");
    }

    @Override
    public final void onRemoveStream(MediaStream stream) {
        Intrinsics.checkNotNullParameter(stream, "stream");
    }

    @Override
    public final void onDataChannel(DataChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    @Override
    public final void onRenegotiationNeeded() {
    }

    @Override
    public final void onTrack(RtpTransceiver transceiver) {
        Intrinsics.checkNotNullParameter(transceiver, "transceiver");

        MediaStreamTrack t = transceiver.getReceiver().track();
        // Only video tracks are forwarded; audio tracks and a missing track are dropped here.
        if (t != null && t instanceof VideoTrack) {
            CallSession.runOnMainThread(new ActionDispatcher(WebRtcObserver.this, t));
        }
    }
}
