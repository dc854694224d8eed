// Stand-in for WebRTC's AudioTrack (org.webrtc; the native engine can't load on the JVM).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, "audio");
    }
}
