// Stand-in for WebRTC's MediaStream (org.webrtc; the native engine can't load on the JVM).
package org.webrtc;

public class MediaStream {
    final String id;

    MediaStream(String id) {
        this.id = id;
    }
}
