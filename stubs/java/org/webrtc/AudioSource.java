// Stand-in for WebRTC's AudioSource (org.webrtc; the native engine can't load on the JVM): nothing is held.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
