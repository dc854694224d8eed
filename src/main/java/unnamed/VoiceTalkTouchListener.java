/*
 * Drives press-and-hold voice replies for two screens, a post detail activity and a reply bottom
 * sheet, and also forwards touches to a DragStartHelper. On both screens a down press checks
 * microphone permission and starts recording, and a move of more than 140 pixels upward arms a
 * cancel. Lifting the finger, or a cancelled gesture, then either discards the recording or checks
 * its length and login token and submits an upload task. The recorder and its output file live in
 * static fields on Intrinsics, so both screens share one recorder slot.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.DragStartHelper;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;
import com.lookingpet.www.sl.R;

import java.io.File;

// Shared touch listener; switching_field selects which target's handling runs.
public final class VoiceTalkTouchListener implements View.OnTouchListener {
    /**
     * The object that touches are routed to; its runtime type must match switching_field as
     * described on the constructor.
     */
    public final Object target;

    /**
     * Fixed at construction; onTouch reads it on every event to pick the branch.
     */
    public final int switching_field;

    /**
     * kind picks the cast applied to target in onTouch: 0 DragStartHelper, 1 PostDetailActivity, 2
     * ReplyBottomSheet; anything else is not cast. A mismatched pair fails with ClassCastException
     * on the first touch.
     */
    public VoiceTalkTouchListener(Object target, int kind) {
        this.switching_field = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.switching_field;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 hands the event straight to DragStartHelper and returns its answer
                // unchanged, so that helper decides whether the touch is consumed.
                return ((DragStartHelper) target).onTouch(view, motionEvent);
            case 1:
                PostDetailActivity activityThis = (PostDetailActivity) target;
                PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                // Masked actions handled: 0 down, 1 up, 2 move, 3 cancel; any other action, such
                // as a second pointer going down, falls to default and returns false.
                switch (motionEvent.getActionMasked()) {
                    case 0:
                        // Raw screen Y is stored as the reference for the upward-slide test in the
                        // move branch, and the cancel flag isReplyPending is cleared so each new
                        // press starts in send mode.
                        activityThis.touchStartY = motionEvent.getRawY();
                        activityThis.isReplyPending = false;
                        // A result other than PERMISSION_GRANTED (0) launches the activity's
                        // permission request and starts no recording; the down event is still
                        // consumed, so the later up event still runs the send path.
                        if (ContextCompat.checkSelfPermission(activityThis, "android.permission.RECORD_AUDIO") != 0) {
                            activityThis.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                        } else if (Intrinsics.startRecording(activityThis)) {
                            // Each view field is null-checked before use; a null field goes to
                            // Intrinsics.throwUninitialized with the view's layout name, and the
                            // following throw null ends that branch so the view is never
                            // dereferenced.
                            TextView pressButton = activityThis.voicePressButton;
                            if (pressButton == null) {
                                Intrinsics.throwUninitialized("voiceTalkBtn");
                                throw null;
                            }
                            // The button and the overlay both switch to the release-to-send,
                            // slide-up-to-cancel prompt while recording.
                            pressButton.setText("松开发送 · 上滑取消");
                            View pressButtonView = activityThis.voicePressButton;
                            if (pressButtonView == null) {
                                Intrinsics.throwUninitialized("voiceTalkBtn");
                                throw null;
                            }
                            // Alpha 0.7 dims the held button; the up branch restores it to 1.0.
                            pressButtonView.setAlpha(0.7f);
                            ImageView hintIcon = activityThis.voiceHintIcon;
                            if (hintIcon == null) {
                                Intrinsics.throwUninitialized("voiceHintIcon");
                                throw null;
                            }
                            hintIcon.setImageResource(R.drawable.ic_voice_mic);
                            ImageView hintIconForTint = activityThis.voiceHintIcon;
                            if (hintIconForTint == null) {
                                Intrinsics.throwUninitialized("voiceHintIcon");
                                throw null;
                            }
                            // -1 is opaque white as an ARGB int, used for both the mic tint and
                            // the hint text; the move branch swaps both to a warning colour when
                            // cancel is armed and back to white when it is disarmed.
                            hintIconForTint.setImageTintList(ColorStateList.valueOf(-1));
                            TextView hintText = activityThis.voiceHintText;
                            if (hintText == null) {
                                Intrinsics.throwUninitialized("voiceHintText");
                                throw null;
                            }
                            hintText.setText("松开发送 · 上滑取消");
                            TextView hintTextForColor = activityThis.voiceHintText;
                            if (hintTextForColor == null) {
                                Intrinsics.throwUninitialized("voiceHintText");
                                throw null;
                            }
                            hintTextForColor.setTextColor(-1);
                            View hintOverlay = activityThis.voiceHintOverlay;
                            if (hintOverlay == null) {
                                Intrinsics.throwUninitialized("voiceHintOverlay");
                                throw null;
                            }
                            // The overlay becomes visible only after every view update above has
                            // succeeded; the up branch hides it again.
                            hintOverlay.setVisibility(View.VISIBLE);
                        } else {
                            // The recording-failed-to-start toast; the press is still consumed.
                            Toast.makeText(activityThis, "录音启动失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                    case 3:
                        // Up (1) and cancel (3) share this path, so a gesture cancelled by the
                        // system is finished like a lift and may still send.
                        View overlayToHide = activityThis.voiceHintOverlay;
                        if (overlayToHide == null) {
                            Intrinsics.throwUninitialized("voiceHintOverlay");
                            throw null;
                        }
                        // The overlay and button are reset before choosing between cancel and send,
                        // so both outcomes leave the same idle UI.
                        overlayToHide.setVisibility(View.GONE);
                        TextView buttonToReset = activityThis.voicePressButton;
                        if (buttonToReset == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        // The button returns to its idle hold-to-talk label.
                        buttonToReset.setText("按住 说话");
                        View buttonViewToReset = activityThis.voicePressButton;
                        if (buttonViewToReset == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        buttonViewToReset.setAlpha(1.0f);
                        // isReplyPending here is the cancel flag last set by the move branch: true
                        // discards the clip, false sends it.
                        if (activityThis.isReplyPending) {
                            // stop and release sit in separate try blocks, so a failing stop,
                            // which MediaRecorder throws for example when stopped right after
                            // start with no data, still lets release run.
                            try {
                                MediaRecorder mediaRecorder = Intrinsics.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.stop();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                MediaRecorder mediaRecorder = Intrinsics.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.release();
                                }
                            } catch (Exception ignored) {
                            }
                            // Clearing the static recorder and file references leaves the shared
                            // slot empty for the next press on either screen.
                            Intrinsics.mediaRecorder = null;
                            File recordFile = Intrinsics.recordFile;
                            if (recordFile != null) {
                                // The partial recording file is deleted so a cancelled clip is not
                                // kept; its reference is cleared whatever delete returns.
                                recordFile.delete();
                            }
                            Intrinsics.recordFile = null;
                            activityThis.isReplyPending = false;
                            // A short toast confirms the discard.
                            Toast.makeText(activityThis, "已取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // finishRecording yields the file path in first and the length in
                            // second, or null, which is reported as a failure below.
                            ObjectPair recording = Intrinsics.finishRecording();
                            if (recording != null) {
                                // first is cast to String and second read through Number, so any
                                // boxed numeric length works; a pair holding other types fails
                                // here with ClassCastException.
                                String audioPath = (String) recording.first;
                                int duration = ((Number) recording.second).intValue();
                                // Length rules: below 1 is too short and above 600 exceeds the
                                // limit the toast names as ten minutes. Example: 0 shows the
                                // too-short toast, 601 the limit toast, and 30 goes on to the
                                // login check.
                                if (duration < 1) {
                                    Toast.makeText(activityThis, "说话时间太短", Toast.LENGTH_SHORT).show();
                                } else if (duration > 600) {
                                    Toast.makeText(activityThis, "语音最长 10 分钟", Toast.LENGTH_SHORT).show();
                                } else {
                                    // AppUtils.prefs must have been set up before a send; a null
                                    // value is reported as uninitialized rather than skipped.
                                    SharedPreferences appPrefs = AppUtils.prefs;
                                    if (appPrefs == null) {
                                        Intrinsics.throwUninitialized("prefs");
                                        throw null;
                                    }
                                    // A missing or empty stored token stops the send with a
                                    // please-log-in toast.
                                    String token = appPrefs.getString("token", null);
                                    if (token == null || StringUtils.isEmpty(token)) {
                                        Toast.makeText(activityThis, "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        TextView sendButton = activityThis.sendReplyButton;
                                        if (sendButton == null) {
                                            Intrinsics.throwUninitialized("sendReplyBtn");
                                            throw null;
                                        }
                                        // The send button is disabled before submission, and this
                                        // listener never re-enables it.
                                        sendButton.setEnabled(false);
                                        // The upload task gets the file path, token, this activity
                                        // and the clip length; the remaining arguments are passed
                                        // through as given.
                                        Intrinsics.submitTask(31, null, new ActivityActionTask3(audioPath, token, activityThis, duration, 5));
                                    }
                                }
                            } else {
                                // A null result from finishRecording ends in a retry-prompt toast.
                                Toast.makeText(activityThis, "录音失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 2:
                        // Upward travel is start Y minus current raw Y, since screen Y grows
                        // downward; more than 140 pixels arms cancel. Example: down at 900 and a
                        // move to 750 give 150, armed; moving back to 800 gives 100, disarmed.
                        boolean cancelArmed = activityThis.touchStartY - motionEvent.getRawY() > 140.0f;
                        // The UI is redrawn only when the armed state flips, not on every move
                        // event.
                        if (cancelArmed == activityThis.isReplyPending) {
                            break;
                        } else {
                            // Only the flag and the hint UI change here; the recording keeps
                            // running until the finger lifts.
                            activityThis.isReplyPending = cancelArmed;
                            if (cancelArmed) {
                                TextView hintText = activityThis.voiceHintText;
                                if (hintText == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                // Armed: the hint asks the user to release to cancel, and the text
                                // and icon take the warning colour with the pause icon.
                                hintText.setText("松开取消发送");
                                TextView hintTextForColor = activityThis.voiceHintText;
                                if (hintTextForColor == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintTextForColor.setTextColor(-42406);
                                ImageView hintIcon = activityThis.voiceHintIcon;
                                if (hintIcon == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIcon.setImageResource(R.drawable.ic_voice_pause);
                                ImageView hintIconForTint = activityThis.voiceHintIcon;
                                if (hintIconForTint == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIconForTint.setImageTintList(ColorStateList.valueOf(-42406));
                            } else {
                                // Disarmed again: the prompt, white colour and mic icon from the
                                // down branch are restored.
                                TextView hintText = activityThis.voiceHintText;
                                if (hintText == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintText.setText("松开发送 · 上滑取消");
                                TextView hintTextForColor = activityThis.voiceHintText;
                                if (hintTextForColor == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintTextForColor.setTextColor(-1);
                                ImageView hintIcon = activityThis.voiceHintIcon;
                                if (hintIcon == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIcon.setImageResource(R.drawable.ic_voice_mic);
                                ImageView hintIconForTint = activityThis.voiceHintIcon;
                                if (hintIconForTint == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIconForTint.setImageTintList(ColorStateList.valueOf(-1));
                            }
                            break;
                        }
                    // Unhandled actions are not consumed, so the view's own onTouchEvent receives
                    // them.
                    default:
                        return false;
                }
                // Down, up, cancel and move all reach this return, so the activity branch consumes
                // each of them.
                return true;
            case 2:
                // The sheet branch mirrors the activity branch step for step, with dragOffset as
                // the start Y, expanded as the cancel flag, getContext() for toasts and permission
                // checks, and a MediaUploadTask that also carries replyTargetId.
                ReplyBottomSheet replyBottomSheetThis = (ReplyBottomSheet) target;
                switch (motionEvent.getActionMasked()) {
                    case 0:
                        // expanded serves as this gesture's cancel-armed flag and starts false on
                        // each press.
                        replyBottomSheetThis.dragOffset = motionEvent.getRawY();
                        replyBottomSheetThis.expanded = false;
                        // Without the permission, replyListener handles the request if it is set.
                        // Otherwise a long toast asks the user to enable the microphone
                        // in system settings.
                        if (ContextCompat.checkSelfPermission(replyBottomSheetThis.getContext(), "android.permission.RECORD_AUDIO") != 0) {
                            PostDetailAction permissionRequest = replyBottomSheetThis.replyListener;
                            if (permissionRequest != null) {
                                permissionRequest.invoke();
                            } else {
                                Toast.makeText(replyBottomSheetThis.getContext(), "需要麦克风权限才能录语音,请在系统设置中开启", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // The same startRecording used by the activity branch gets the sheet's
                            // context, so both screens fill the same static recorder slot.
                            Context context = replyBottomSheetThis.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            if (Intrinsics.startRecording(context)) {
                                TextView pressButton = replyBottomSheetThis.voiceTalkButton;
                                if (pressButton == null) {
                                    Intrinsics.throwUninitialized("voiceTalkBtn");
                                    throw null;
                                }
                                // Same recording prompt, dimming and overlay as the activity
                                // branch, applied to the sheet's own views.
                                pressButton.setText("松开发送 · 上滑取消");
                                View pressButtonView = replyBottomSheetThis.voiceTalkButton;
                                if (pressButtonView == null) {
                                    Intrinsics.throwUninitialized("voiceTalkBtn");
                                    throw null;
                                }
                                pressButtonView.setAlpha(0.7f);
                                ImageView hintIcon = replyBottomSheetThis.voiceHintIcon;
                                if (hintIcon == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIcon.setImageResource(R.drawable.ic_voice_mic);
                                ImageView hintIconForTint = replyBottomSheetThis.voiceHintIcon;
                                if (hintIconForTint == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIconForTint.setImageTintList(ColorStateList.valueOf(-1));
                                TextView hintText = replyBottomSheetThis.voiceHintText;
                                if (hintText == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintText.setText("松开发送 · 上滑取消");
                                TextView hintTextForColor = replyBottomSheetThis.voiceHintText;
                                if (hintTextForColor == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintTextForColor.setTextColor(-1);
                                View hintOverlay = replyBottomSheetThis.voiceHintOverlay;
                                if (hintOverlay == null) {
                                    Intrinsics.throwUninitialized("voiceHintOverlay");
                                    throw null;
                                }
                                hintOverlay.setVisibility(View.VISIBLE);
                            } else {
                                // A false startRecording only shows the start-failed toast; the
                                // hint overlay stays hidden.
                                Toast.makeText(replyBottomSheetThis.getContext(), "录音启动失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 1:
                    case 3:
                        // Up and cancel are treated alike here too.
                        View overlayToHide = replyBottomSheetThis.voiceHintOverlay;
                        if (overlayToHide == null) {
                            Intrinsics.throwUninitialized("voiceHintOverlay");
                            throw null;
                        }
                        overlayToHide.setVisibility(View.GONE);
                        TextView buttonToReset = replyBottomSheetThis.voiceTalkButton;
                        if (buttonToReset == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        buttonToReset.setText("按住 说话");
                        View buttonViewToReset = replyBottomSheetThis.voiceTalkButton;
                        if (buttonViewToReset == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        buttonViewToReset.setAlpha(1.0f);
                        // expanded true means the finger was last seen above the 140-pixel
                        // threshold, so the clip is discarded.
                        if (replyBottomSheetThis.expanded) {
                            // Separate try blocks again keep a failing stop from skipping release.
                            try {
                                MediaRecorder mediaRecorder = Intrinsics.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.stop();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                MediaRecorder mediaRecorder = Intrinsics.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.release();
                                }
                            } catch (Exception ignored) {
                            }
                            // Both static references are cleared even if stop or release threw, so
                            // a later press starts from an empty slot.
                            Intrinsics.mediaRecorder = null;
                            File recordFile = Intrinsics.recordFile;
                            if (recordFile != null) {
                                recordFile.delete();
                            }
                            Intrinsics.recordFile = null;
                            // Cleared here as well as on the next down, so no armed state outlives
                            // the gesture.
                            replyBottomSheetThis.expanded = false;
                            Toast.makeText(replyBottomSheetThis.getContext(), "已取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // Same length checks as the activity branch: below 1 is too short,
                            // above 600 is too long.
                            ObjectPair recording = Intrinsics.finishRecording();
                            if (recording != null) {
                                String audioPath = (String) recording.first;
                                int duration = ((Number) recording.second).intValue();
                                if (duration < 1) {
                                    Toast.makeText(replyBottomSheetThis.getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
                                } else if (duration > 600) {
                                    Toast.makeText(replyBottomSheetThis.getContext(), "语音最长 10 分钟", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Preferences must be initialized before a send reaches here.
                                    SharedPreferences appPrefs = AppUtils.prefs;
                                    if (appPrefs == null) {
                                        Intrinsics.throwUninitialized("prefs");
                                        throw null;
                                    }
                                    // The token comes from the preferences key token; null or
                                    // empty blocks the send.
                                    String token = appPrefs.getString("token", null);
                                    if (token == null || StringUtils.isEmpty(token)) {
                                        Toast.makeText(replyBottomSheetThis.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        TextView sendButton = replyBottomSheetThis.sendButton;
                                        if (sendButton == null) {
                                            Intrinsics.throwUninitialized("replySendBtn");
                                            throw null;
                                        }
                                        // Disabled before submission and not re-enabled in this
                                        // listener.
                                        sendButton.setEnabled(false);
                                        // replyTargetId may be null; it goes to MediaUploadTask
                                        // unchanged along with the path, token, sheet and length.
                                        Integer replyTargetId = replyBottomSheetThis.replyTargetId;
                                        Intrinsics.submitTask(31, null, new MediaUploadTask(audioPath, token, replyBottomSheetThis, duration, replyTargetId));
                                    }
                                }
                            } else {
                                // A null result from finishRecording produces the retry toast here
                                // as well.
                                Toast.makeText(replyBottomSheetThis.getContext(), "录音失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 2:
                        // Same 140-pixel upward threshold, measured from dragOffset; for example,
                        // dragOffset 1000 and current 850 give 150, which arms cancel.
                        boolean cancelArmed = replyBottomSheetThis.dragOffset - motionEvent.getRawY() > 140.0f;
                        // Repeated moves on the same side of the threshold change nothing.
                        if (cancelArmed == replyBottomSheetThis.expanded) {
                            break;
                        } else {
                            // As in the activity branch, the recording is left running while
                            // armed.
                            replyBottomSheetThis.expanded = cancelArmed;
                            if (cancelArmed) {
                                TextView hintText = replyBottomSheetThis.voiceHintText;
                                if (hintText == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                // Armed prompt with the warning colour and pause icon.
                                hintText.setText("松开取消发送");
                                TextView hintTextForColor = replyBottomSheetThis.voiceHintText;
                                if (hintTextForColor == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintTextForColor.setTextColor(-42406);
                                ImageView hintIcon = replyBottomSheetThis.voiceHintIcon;
                                if (hintIcon == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIcon.setImageResource(R.drawable.ic_voice_pause);
                                ImageView hintIconForTint = replyBottomSheetThis.voiceHintIcon;
                                if (hintIconForTint == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIconForTint.setImageTintList(ColorStateList.valueOf(-42406));
                            } else {
                                TextView hintText = replyBottomSheetThis.voiceHintText;
                                if (hintText == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                // Back to the white send prompt with the mic icon.
                                hintText.setText("松开发送 · 上滑取消");
                                TextView hintTextForColor = replyBottomSheetThis.voiceHintText;
                                if (hintTextForColor == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                hintTextForColor.setTextColor(-1);
                                ImageView hintIcon = replyBottomSheetThis.voiceHintIcon;
                                if (hintIcon == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIcon.setImageResource(R.drawable.ic_voice_mic);
                                ImageView hintIconForTint = replyBottomSheetThis.voiceHintIcon;
                                if (hintIconForTint == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                hintIconForTint.setImageTintList(ColorStateList.valueOf(-1));
                            }
                            break;
                        }
                    // Other masked actions are left unconsumed, as in the activity branch.
                    default:
                        return false;
                }
                // The four handled actions are consumed.
                return true;
            default:
                // Any kind other than 0, 1 or 2 does not consume the touch.
                return false;
        }
    }
}
