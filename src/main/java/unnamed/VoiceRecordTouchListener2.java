/*
 * Drives push-to-talk voice messages in the group chat from the touch stream of one button.
 * Pressing checks the microphone permission and starts recording. Dragging up past a threshold
 * toggles a cancel state. Lifting either discards the recording or checks its length and queues an
 * upload. The start Y and the cancel flag live on the activity in dragDistance and loadingHistory,
 * and the recorder and its file sit in static fields of Intrinsics, so down, move and up must
 * reach this listener in that order.
 */
package unnamed;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.veyra.GroupChatActivity;
import com.lookingpet.www.sl.R;

import java.io.File;

/**
 * 长按录音按钮的触摸监听:
 * <ul>
 *   <li>{@code ACTION_DOWN}: 未授录音权限 → 申请; 开始录音 → 显示悬浮提示</li>
 *   <li>{@code ACTION_MOVE}: 上滑超过阈值 → 切换取消态(更新视觉)</li>
 *   <li>{@code ACTION_UP}/{@code ACTION_CANCEL}: 取消态则丢弃录音; 否则停止录音, 校验时长后以语音消息发送</li>
 * </ul>
 */
public final class VoiceRecordTouchListener2 implements View.OnTouchListener {

    public final GroupChatActivity activity;
    public final TextView buttonLabel;
    public final ImageView micIcon;
    public final TextView statusLabel;
    public final View overlay;

    public VoiceRecordTouchListener2(GroupChatActivity activity,
                                     TextView buttonLabel,
                                     ImageView micIcon,
                                     TextView statusLabel,
                                     View overlay) {
        this.activity = activity;
        this.buttonLabel = buttonLabel;
        this.micIcon = micIcon;
        this.statusLabel = statusLabel;
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        switch (e.getActionMasked()) {
            // ACTION_DOWN remembers the raw Y for the drag test and clears any cancel state left
            // over from an earlier gesture.
            case 0:
                activity.dragDistance = e.getRawY();
                activity.loadingHistory = false;
                // Without the granted permission, only the request is launched and nothing is
                // recorded for this press, though the touch is still consumed.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != 0) {
                    activity.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                    return true;
                }
                // On success the button dims and the overlay appears; on failure only a toast is
                // shown.
                if (Intrinsics.startRecording(activity)) {
                    buttonLabel.setText("松开发送 · 上滑取消");
                    buttonLabel.setAlpha(0.7F);
                    micIcon.setImageResource(R.drawable.ic_voice_mic);
                    micIcon.setImageTintList(ColorStateList.valueOf(-1));
                    statusLabel.setText("松开发送 · 上滑取消");
                    statusLabel.setTextColor(-1);
                    overlay.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, "录音启动失败", Toast.LENGTH_SHORT).show();
                }
                return true;
            // ACTION_UP and ACTION_CANCEL end the gesture the same way, resetting the overlay and
            // button first.
            case 1:
            case 3:
                overlay.setVisibility(View.GONE);
                buttonLabel.setText("按住 说话");
                buttonLabel.setAlpha(1.0F);
                if (activity.loadingHistory) {
                    // In cancel state, stop and release each swallow their own errors, so release
                    // still runs if stop fails. The file is then deleted and both statics are
                    // cleared.
                    try {
                        MediaRecorder mr = Intrinsics.mediaRecorder;
                        if (mr != null) mr.stop();
                    } catch (Exception ign) {}
                    try {
                        MediaRecorder mr = Intrinsics.mediaRecorder;
                        if (mr != null) mr.release();
                    } catch (Exception ign) {}
                    Intrinsics.mediaRecorder = null;
                    File rf = Intrinsics.recordFile;
                    if (rf != null) {
                        rf.delete();
                    }
                    Intrinsics.recordFile = null;
                    activity.loadingHistory = false;
                    Toast.makeText(activity, "已取消", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // A null pair means there is no usable recording; otherwise first is the file path
                // and second the length in seconds.
                ObjectPair result = Intrinsics.finishRecording();
                if (result == null) {
                    Toast.makeText(activity, "录音失败,请重试", Toast.LENGTH_SHORT).show();
                    return true;
                }
                String audioPath = (String) result.first;
                int durationSec = ((Number) result.second).intValue();
                // Only lengths from 1 to 600 seconds are sent; for example, 0 is too short and 601
                // exceeds the ten-minute limit.
                if (durationSec < 1) {
                    Toast.makeText(activity, "说话时间太短", Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (durationSec > 600) {
                    Toast.makeText(activity, "语音最长 10 分钟", Toast.LENGTH_SHORT).show();
                    return true;
                }
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    AppRuntime.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String token = prefs.getString("token", null);
                // Without a non-blank token, nothing is sent and no message is shown.
                if (token != null && !StringUtils.isBlank(token)) {
                    Toast.makeText(activity, "发送中 " + durationSec + "″…", Toast.LENGTH_SHORT).show();
                    AppRuntime.enqueueTask(31, null,
                            new GroupAgentTask(audioPath, token, activity, durationSec));
                }
                return true;
            // ACTION_MOVE measures upward distance as start Y minus current raw Y. Starting at 900
            // and moving to 700 gives 200, which is over 140 and turns cancel on; coming back to
            // 800 gives 100 and turns it off.
            case 2:
                boolean shouldCancel = activity.dragDistance - e.getRawY() > 140.0F;
                // The views change only when the state flips, not on every move event.
                if (shouldCancel != activity.loadingHistory) {
                    activity.loadingHistory = shouldCancel;
                    if (shouldCancel) {
                        statusLabel.setText("松开取消发送");
                        statusLabel.setTextColor(-42406);
                        micIcon.setImageResource(R.drawable.ic_voice_pause);
                        micIcon.setImageTintList(ColorStateList.valueOf(-42406));
                    } else {
                        statusLabel.setText("松开发送 · 上滑取消");
                        statusLabel.setTextColor(-1);
                        micIcon.setImageResource(R.drawable.ic_voice_mic);
                        micIcon.setImageTintList(ColorStateList.valueOf(-1));
                    }
                }
                return true;
            // Other actions are not consumed.
            default:
                return false;
        }
    }
}
