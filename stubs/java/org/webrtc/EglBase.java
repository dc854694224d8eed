// Stand-in for WebRTC's EglBase (org.webrtc; the native engine can't load on the JVM): a shared context object, no EGL.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
