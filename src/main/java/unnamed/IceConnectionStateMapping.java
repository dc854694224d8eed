/*
 * Builds, once at class load, an int array with one slot per IceConnectionState ordinal, giving
 * CONNECTED through CLOSED the codes 1 to 5 and leaving every other state at 0. The array is
 * published in the final field only after all slots are filled.
 */
package unnamed;

import org.webrtc.PeerConnection;

// ordinal lookup table for switches over PeerConnection.IceConnectionState
public abstract class IceConnectionStateMapping {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$IceConnectionState;

    static {
        int[] map = new int[PeerConnection.IceConnectionState.values().length];
        // Each store sits in its own try, so a constant missing from the loaded enum
        // (NoSuchFieldError) leaves only its slot at 0 and the rest still fill.
        try {
            map[PeerConnection.IceConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PeerConnection.IceConnectionState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$webrtc$PeerConnection$IceConnectionState = map;
    }
}
