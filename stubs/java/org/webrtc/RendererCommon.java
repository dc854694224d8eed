// Stand-in for WebRTC's RendererCommon (org.webrtc; the native engine can't load on the JVM): only its events type is used.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }
}
