// Stand-in for WebRTC's AudioSource (org.webrtc; the native engine can't load on the JVM): type only.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }
}
