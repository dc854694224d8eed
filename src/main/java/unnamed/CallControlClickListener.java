/*
 * Handles the call screen's buttons with one listener class, where the action code given at
 * construction picks accept, reject, hang up, mute, or the camera or speaker toggle. Each branch
 * reads shared call state from static CallSession fields and updates the activity's views to
 * match. Accepting checks the microphone permission first and, for video calls, the camera
 * permission. When either is missing, it hands off to the activity's permission launchers instead
 * of accepting.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.veyra.CallActivity;
import com.lookingpet.www.sl.R;
import kotlin.jvm.internal.Intrinsics;

public final class CallControlClickListener implements View.OnClickListener {

    public final CallActivity activity;

    /**
     * Values outside 0 to 3 fall through to the default branch.
     */
    public final int action;

    public CallControlClickListener(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        CallActivity activity = this.activity;
        switch (action) {
            case 0 -> { // acceptCall()
                int i = CallActivity.initialState;
                // Without RECORD_AUDIO the call is not accepted on this click; only the permission
                // request is launched.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                } else {
                    var callSession = CallSession.INSTANCE;
                    if (CallSession.videoCall && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // wasVideoShown is set to true only on this path, when a video call still
                        // lacks camera permission.
                        activity.wasVideoShown = true;
                        activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    } else {
                        callSession.acceptCall();
                    }
                }
            }
            case 1 -> { // rejectCall()
                int i = CallActivity.initialState;
                var callSession = CallSession.INSTANCE;
                // Rejecting and hanging up both close the activity right after the session call,
                // so neither updates any button.
                CallSession.rejectCall();
                activity.finish();
            }
            case 2 -> { // endCall()
                int i = CallActivity.initialState;
                var callSession = CallSession.INSTANCE;
                CallSession.hangup();
                activity.finish();
            }
            case 3 -> { // toggleMute()
                int i = CallActivity.initialState;
                var callSession = CallSession.INSTANCE;
                var localAudioTrack = CallSession.localAudioTrack;
                // z is the new enabled state: a disabled track gives true and is re-enabled, an
                // enabled track gives false and is disabled, and with no track z is false and
                // nothing is set.
                boolean z = localAudioTrack != null && !localAudioTrack.enabled();
                var localAudioTrack2 = CallSession.localAudioTrack;
                if (localAudioTrack2 != null) localAudioTrack2.setEnabled(z);

                var muteBtn = activity.muteBtn;
                if (muteBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muteBtn");
                    throw null;
                }
                // The icon follows the track's state after the change: a disabled track shows
                // ic_call_mic_off, while an enabled or missing track shows ic_call_mic.
                var currentLocalAudioTrack = CallSession.localAudioTrack;
                muteBtn.setImageResource(currentLocalAudioTrack != null && !currentLocalAudioTrack.enabled() ? R.drawable.ic_call_mic_off : R.drawable.ic_call_mic);
            }
            default -> { // 视频通话切换摄像头, 语音通话切换扬声器
                int i = CallActivity.initialState;
                var callSession = CallSession.INSTANCE;
                if (CallSession.videoCall) {
                    var videoCapturer = CallSession.videoCapturer;
                    if (videoCapturer != null) {
                        try {
                            // Errors from switching the camera are caught, and the click then has
                            // no further effect.
                            videoCapturer.switchCamera(null);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } else {
                    AudioManager audioManager = CallSession.audioManager;
                    // With no AudioManager the current state counts as off, so speakerOn is true,
                    // but nothing is set.
                    boolean speakerOn = !(audioManager != null ? audioManager.isSpeakerphoneOn() : false);
                    AudioManager audioManager2 = CallSession.audioManager;
                    if (audioManager2 != null) audioManager2.setSpeakerphoneOn(speakerOn);

                    View speakerBtn = activity.speakerBtn;
                    if (speakerBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speakerBtn");
                        throw null;
                    }
                    AudioManager currentAudioManager = CallSession.audioManager;
                    // The button is fully opaque when the speakerphone reads as on after the
                    // change, and it is dimmed to 0.6 otherwise, including when there is no
                    // AudioManager.
                    speakerBtn.setAlpha((currentAudioManager != null ? currentAudioManager.isSpeakerphoneOn() : false) ? 1.0F : 0.6F);
                }
            }
        }
    }
}
