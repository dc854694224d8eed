// Stand-in for WebRTC's DefaultVideoEncoderFactory (org.webrtc; the native engine can't load on the JVM): type only.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
