// Stand-in for WebRTC's DataChannel (org.webrtc; the native engine can't load on the JVM): type only.
package org.webrtc;

public class DataChannel {
    DataChannel() {
    }
}
