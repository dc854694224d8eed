// Stand-in for WebRTC's CapturerObserver (org.webrtc; the native engine can't load on the JVM): type only.
package org.webrtc;

public interface CapturerObserver {
}
