/*
 * Handles the result of a permission request for CallActivity; the result object is the Boolean
 * grant. Mode 0 handles the camera result and then either starts an outgoing call or accepts a
 * waiting incoming call. Any other mode handles the microphone result, which either starts media
 * or ends the call.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.example.veyra.CallActivity;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int mode;
    public final CallActivity activity;

    public PermissionResultCallback(CallActivity callActivity, int i) {
        this.mode = i;
        this.activity = callActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                final CallActivity activity = this.activity;
                Boolean bool = (Boolean) obj;
                int i = CallActivity.initialState;
                // When the camera is refused, a toast says the call has switched to voice. The
                // video flag and video views are turned off, and the call continues as audio.
                if (!bool.booleanValue()) {
                    Toast.makeText(activity, "未获得摄像头权限,已转为语音通话", Toast.LENGTH_SHORT).show();
                    CallSession.videoCall = false;
                    activity.updateVideoViews(false);
                }
                // An outgoing call is placed only when a peer or media state is present and the
                // session is still IDLE. When it is placed, the incoming-call branch is skipped.
                if (activity.outgoing && (activity.peerId > 0 || CallSession.mediaState > 0)) {
                    if (CallSession.callState == CallState.IDLE) {
                        activity.placeCall();
                        break;
                    }
                }
                CallSession callManager3 = CallSession.INSTANCE;
                if (CallSession.callState == CallState.INCOMING && activity.wasVideoShown) {
                    // The flag is cleared before acceptCall, so a later camera result cannot
                    // accept the same call again.
                    activity.wasVideoShown = false;
                    callManager3.acceptCall();
                    activity.updateCallUi();
                    break;
                }
                break;
            default:
                final CallActivity activity2 = this.activity;
                Boolean bool2 = (Boolean) obj;
                // The microphone is required. When it is refused, a toast says the call cannot go
                // on, the session hangs up and the activity closes.
                if (bool2.booleanValue()) {
                    activity2.startMediaIfReady();
                    activity2.updateCallUi();
                    break;
                } else {
                    Toast.makeText(activity2, "未获得麦克风权限,无法通话", Toast.LENGTH_SHORT).show();
                    CallSession.hangup();
                    activity2.finish();
                    break;
                }
        }
    }
}
