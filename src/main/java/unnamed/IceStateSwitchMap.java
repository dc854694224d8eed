/*
 * A lookup table from WebRTC ICE connection state ordinals to case numbers 1 to 5 for five states,
 * with 0 for every other state.
 */
package unnamed;

import org.webrtc.PeerConnection;

public abstract class IceStateSwitchMap {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$IceConnectionState;

    static {
        // The table is sized from the runtime enum, so every ordinal is a valid index, and states
        // without an entry read as 0.
        int[] iArr = new int[PeerConnection.IceConnectionState.values().length];
        // A constant missing at runtime is simply left unmapped
        try {
            iArr[PeerConnection.IceConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$webrtc$PeerConnection$IceConnectionState = iArr;
    }
}
