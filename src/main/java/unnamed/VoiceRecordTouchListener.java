/*
 * Touch handler for a hold-to-talk button on the post creation screen. Pressing starts a
 * recording, and dragging more than 140 pixels upward arms cancellation. Lifting or cancelling the
 * gesture either discards the recording or checks its duration and uploads it. State shared across
 * events lives in the holders passed in: touchState.time keeps the press Y, cancelState says
 * whether release should discard, and recordState says whether a recording is running.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.CreatePostActivity;

import java.io.File;

public final class VoiceRecordTouchListener implements View.OnTouchListener {
    public final TimeValue touchState;
    public final BooleanBox cancelState;
    public final CreatePostActivity activity;
    public final BooleanBox recordState;
    public final Button sendButton;
    public final BitmapHolder dialogHolder;

    public VoiceRecordTouchListener(TimeValue timeValue, BooleanBox booleanBox, CreatePostActivity createPostActivity, BooleanBox booleanBox2, Button button, BitmapHolder serializableHolder2) {
        this.touchState = timeValue;
        this.cancelState = booleanBox;
        this.activity = createPostActivity;
        this.recordState = booleanBox2;
        this.sendButton = button;
        this.dialogHolder = serializableHolder2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Masked actions are 0 down, 1 up, 2 move and 3 cancel; any other action is consumed
        // without effect.
        int actionMasked = motionEvent.getActionMasked();
        TimeValue timeValue = this.touchState;
        BooleanBox booleanBox = this.cancelState;
        CreatePostActivity createPostActivity = this.activity;
        BooleanBox booleanBox2 = this.recordState;
        TextView textView = this.sendButton;
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    if (booleanBox2.flag) {
                        // Screen Y grows downward, so pressing at 900 and moving to 700 gives 200,
                        // which exceeds 140 and arms cancellation.
                        boolean z = timeValue.time - motionEvent.getRawY() > 140.0f;
                        // The label is set only when the cancel state flips, not on every move
                        // event.
                        if (z != booleanBox.flag) {
                            booleanBox.flag = z;
                            textView.setText(z ? "松开取消发送" : "松开发送 · 上滑取消");
                        }
                    }
                    return true;
                }
                if (actionMasked != 3) {
                    return true;
                }
            }
            // Up and cancel share this path. The recording flag keeps a second release, or a
            // release after a failed start, from finishing anything.
            if (booleanBox2.flag) {
                booleanBox2.flag = false;
                textView.setText("按住 说话");
                ObjectPair stopRecording;
                if (booleanBox.flag) {
                    // swiped up: discard the recording
                    try {
                        // Stop and release are tried separately, so a failed stop, such as one
                        // with no captured data, still lets the recorder be released.
                        MediaRecorder recorder = Intrinsics.mediaRecorder;
                        if (recorder != null) {
                            recorder.stop();
                        }
                    } catch (Exception e) {}
                    try {
                        MediaRecorder recorder = Intrinsics.mediaRecorder;
                        if (recorder != null) {
                            recorder.release();
                        }
                    } catch (Exception e) {}
                    // Clearing the shared recorder and file leaves no active recording behind for
                    // later presses.
                    Intrinsics.mediaRecorder = null;
                    File file = Intrinsics.recordFile;
                    if (file != null) {
                        file.delete();
                    }
                    Intrinsics.recordFile = null;
                    stopRecording = null;
                } else {
                    // finishRecording yields a string and a duration, or null, in which case
                    // nothing further happens.
                    stopRecording = Intrinsics.finishRecording();
                }
                if (stopRecording != null) {
                    String str = (String) stopRecording.first;
                    int intValue = ((Number) stopRecording.second).intValue();
                    // Durations below 1 or above 600 are rejected with a toast, and nothing is
                    // uploaded.
                    if (intValue < 1) {
                        Toast.makeText(createPostActivity, "太短了,长按再试", Toast.LENGTH_SHORT).show();
                    } else if (intValue > 600) {
                        Toast.makeText(createPostActivity, "语音超过 600 秒上限,请重新录制", Toast.LENGTH_LONG).show();
                    } else {
                        // Only an accepted recording closes the dialog kept in dialogHolder, if
                        // one is set.
                        AlertDialog alertDialog = (AlertDialog) this.dialogHolder.value;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        SharedPreferences sharedPreferences = AppUtils.prefs;
                        if (sharedPreferences == null) {
                            RuntimeSupport.throwUninitialized("prefs");
                            throw null;
                        }
                        String string = sharedPreferences.getString("token", null);
                        // Without a saved token, the recording is neither announced nor uploaded.
                        if (string != null) {
                            Toast.makeText(createPostActivity, "语音上传中…", Toast.LENGTH_SHORT).show();
                            RuntimeSupport.startThread(31, null, new ActivityActionTask3(str, string, createPostActivity, intValue, 2));
                        }
                    }
                }
            }
            return true;
        }
        // Each new press resets cancellation and remembers the starting Y used by the move check.
        timeValue.time = motionEvent.getRawY();
        booleanBox.flag = false;
        if (Intrinsics.startRecording(createPostActivity)) {
            booleanBox2.flag = true;
            textView.setText("松开发送 · 上滑取消");
        } else {
            Toast.makeText(createPostActivity, "无法启动录音(请检查麦克风权限)", Toast.LENGTH_SHORT).show();
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }
}
