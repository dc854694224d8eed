// Stand-in for WebRTC's DefaultVideoDecoderFactory (org.webrtc; the native engine can't load on the JVM): type only.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
