// Stand-in for WebRTC's MediaStreamTrack (org.webrtc; the native engine can't load on the JVM).
package org.webrtc;

public class MediaStreamTrack {
    final String id;
    final String kind;
    private volatile boolean enabled = true;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
