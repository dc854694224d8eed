// Stand-in for WebRTC's CameraVideoCapturer (org.webrtc; the native engine can't load on the JVM): picks the camera; no frames are captured.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;

public class CameraVideoCapturer {
    public interface CameraEventsHandler {
    }

    public interface CameraSwitchHandler {
    }

    private final String[] deviceNames;
    private String deviceName;

    CameraVideoCapturer(String[] deviceNames, String deviceName) {
        this.deviceNames = deviceNames;
        this.deviceName = deviceName;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
    }

    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() throws InterruptedException {
    }

    public void dispose() {
    }

    public boolean isScreencast() {
        return false;
    }

    /** Moves to the next camera the system lists. */
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        int index = Arrays.asList(deviceNames).indexOf(deviceName);
        deviceName = deviceNames[(index + 1) % deviceNames.length];
    }
}
