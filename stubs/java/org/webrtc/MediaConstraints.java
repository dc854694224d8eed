// Stand-in for WebRTC's MediaConstraints (org.webrtc; the native engine can't load on the JVM): no constraints are used.
package org.webrtc;

public class MediaConstraints {
}
