// Stand-in for WebRTC's SurfaceTextureHelper (org.webrtc; the native engine can't load on the JVM): no thread is started.
package org.webrtc;

public class SurfaceTextureHelper {
    SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
