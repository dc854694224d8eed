// Stand-in for WebRTC's RTCStatsCollectorCallback (org.webrtc; the native engine can't load on the JVM).
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
