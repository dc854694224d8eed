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
    public final Object target;

    public final int switching_field;

    /**
     * kind picks the cast applied to obj in onTouch: 0 DragStartHelper, 1 PostDetailActivity, 2
     * ReplyBottomSheet; anything else is not cast. A mismatched pair fails with ClassCastException
     * on the first touch.
     */
    public VoiceTalkTouchListener(Object obj, int kind) {
        this.switching_field = kind;
        this.target = obj;
    }

    /**
     * Kinds 1 and 2 run the same hold-to-talk gesture. Down starts recording, move arms or disarms
     * cancel, and up either sends or discards. Only those actions return true.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.switching_field;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // Kind 0 passes the event to the DragStartHelper and returns its result unchanged.
                return ((DragStartHelper) obj).onTouch(view, motionEvent);
            case 1:
                PostDetailActivity activityThis = (PostDetailActivity) obj;
                PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                // Masked actions are 0 down, 1 up, 2 move and 3 cancel. A system cancel is handled
                // like a release, so it can still send the recording.
                switch (motionEvent.getActionMasked()) {
                    case 0:
                        // The raw Y of the press is the baseline for the upward-swipe test in the
                        // move case. The cancel flag is reset so a previous gesture cannot carry
                        // over.
                        activityThis.touchStartY = motionEvent.getRawY();
                        activityThis.isReplyPending = false;
                        // 0 is PERMISSION_GRANTED. Without it only the permission request is
                        // launched, and nothing is recorded on this press.
                        if (ContextCompat.checkSelfPermission(activityThis, "android.permission.RECORD_AUDIO") != 0) {
                            activityThis.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                        } else if (Intrinsics.startRecording(activityThis)) {
                            // Recording started, so the button and overlay switch to the
                            // release-to-send state. The overlay is shown only on success; a
                            // failed start shows just the toast.
                            TextView textView = activityThis.voicePressButton;
                            if (textView == null) {
                                // Each view read ends in throwUninitialized when the field was
                                // never set. The throw null after it is never reached and only
                                // closes the branch.
                                Intrinsics.throwUninitialized("voiceTalkBtn");
                                throw null;
                            }
                            textView.setText("松开发送 · 上滑取消");
                            View view2 = activityThis.voicePressButton;
                            if (view2 == null) {
                                Intrinsics.throwUninitialized("voiceTalkBtn");
                                throw null;
                            }
                            view2.setAlpha(0.7f);
                            ImageView imageView = activityThis.voiceHintIcon;
                            if (imageView == null) {
                                Intrinsics.throwUninitialized("voiceHintIcon");
                                throw null;
                            }
                            imageView.setImageResource(R.drawable.ic_voice_mic);
                            ImageView imageView2 = activityThis.voiceHintIcon;
                            if (imageView2 == null) {
                                Intrinsics.throwUninitialized("voiceHintIcon");
                                throw null;
                            }
                            // -1 is opaque white as an ARGB int. The same tint and text color are
                            // restored when the finger slides back below the cancel line.
                            imageView2.setImageTintList(ColorStateList.valueOf(-1));
                            TextView textView2 = activityThis.voiceHintText;
                            if (textView2 == null) {
                                Intrinsics.throwUninitialized("voiceHintText");
                                throw null;
                            }
                            textView2.setText("松开发送 · 上滑取消");
                            TextView textView3 = activityThis.voiceHintText;
                            if (textView3 == null) {
                                Intrinsics.throwUninitialized("voiceHintText");
                                throw null;
                            }
                            textView3.setTextColor(-1);
                            View view3 = activityThis.voiceHintOverlay;
                            if (view3 == null) {
                                Intrinsics.throwUninitialized("voiceHintOverlay");
                                throw null;
                            }
                            view3.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(activityThis, "录音启动失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                    case 3:
                        View view4 = activityThis.voiceHintOverlay;
                        if (view4 == null) {
                            Intrinsics.throwUninitialized("voiceHintOverlay");
                            throw null;
                        }
                        // The overlay and button are reset before choosing between cancel and send,
                        // so both outcomes leave the same idle UI.
                        view4.setVisibility(View.GONE);
                        TextView textView4 = activityThis.voicePressButton;
                        if (textView4 == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        textView4.setText("按住 说话");
                        View view5 = activityThis.voicePressButton;
                        if (view5 == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        view5.setAlpha(1.0f);
                        // isReplyPending true here means the finger was released past the cancel
                        // threshold, so the recording is discarded instead of sent.
                        if (activityThis.isReplyPending) {
                            // stop and release are in separate try blocks. A stop that throws, as
                            // MediaRecorder does when almost nothing was captured, still lets
                            // release run.
                            try {
                                MediaRecorder mediaRecorder = Intrinsics.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.stop();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                MediaRecorder mediaRecorder2 = Intrinsics.mediaRecorder;
                                if (mediaRecorder2 != null) {
                                    mediaRecorder2.release();
                                }
                            } catch (Exception ignored) {
                            }
                            // The shared recorder and file reference are cleared and the file
                            // deleted, so nothing from this gesture is left for the next
                            // finishRecording.
                            Intrinsics.mediaRecorder = null;
                            File file = Intrinsics.recordFile;
                            if (file != null) {
                                file.delete();
                            }
                            Intrinsics.recordFile = null;
                            activityThis.isReplyPending = false;
                            Toast.makeText(activityThis, "已取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // A null result means no usable recording and shows the retry message.
                            ObjectPair recording = Intrinsics.finishRecording();
                            if (recording != null) {
                                String str = (String) recording.first;
                                int duration = ((Number) recording.second).intValue();
                                // Accepted durations run from 1 to 600 inclusive; the message
                                // states the upper bound as ten minutes. For example, 0 is too
                                // short, 600 is sent and 601 is rejected.
                                if (duration < 1) {
                                    Toast.makeText(activityThis, "说话时间太短", Toast.LENGTH_SHORT).show();
                                } else if (duration > 600) {
                                    Toast.makeText(activityThis, "语音最长 10 分钟", Toast.LENGTH_SHORT).show();
                                } else {
                                    SharedPreferences sharedPreferences = AppUtils.prefs;
                                    if (sharedPreferences == null) {
                                        Intrinsics.throwUninitialized("prefs");
                                        throw null;
                                    }
                                    // A missing or empty token stops the send with a login prompt,
                                    // and the recording is not uploaded.
                                    String string = sharedPreferences.getString("token", null);
                                    if (string == null || StringUtils.isEmpty(string)) {
                                        Toast.makeText(activityThis, "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        TextView textView5 = activityThis.sendReplyButton;
                                        if (textView5 == null) {
                                            Intrinsics.throwUninitialized("sendReplyBtn");
                                            throw null;
                                        }
                                        // The send button is disabled before the upload task is
                                        // submitted, so it cannot start another send while this
                                        // one is queued.
                                        textView5.setEnabled(false);
                                        Intrinsics.submitTask(31, null, new ActivityActionTask3(str, string, activityThis, duration, 5));
                                    }
                                }
                            } else {
                                Toast.makeText(activityThis, "录音失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 2:
                        // Cancel arms once the finger is more than 140 raw pixels above where it
                        // went down. Down at 1000 and now at 855 gives 145, so it is armed; at 870
                        // it gives 130, so it is not. Moving back down disarms it.
                        boolean z = activityThis.touchStartY - motionEvent.getRawY() > 140.0f;
                        // The hint UI changes only when the armed state flips, not on every move
                        // event.
                        if (z == activityThis.isReplyPending) {
                            break;
                        } else {
                            activityThis.isReplyPending = z;
                            if (z) {
                                TextView textView6 = activityThis.voiceHintText;
                                if (textView6 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView6.setText("松开取消发送");
                                TextView textView7 = activityThis.voiceHintText;
                                if (textView7 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView7.setTextColor(-42406);
                                ImageView imageView3 = activityThis.voiceHintIcon;
                                if (imageView3 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView3.setImageResource(R.drawable.ic_voice_pause);
                                ImageView imageView4 = activityThis.voiceHintIcon;
                                if (imageView4 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView4.setImageTintList(ColorStateList.valueOf(-42406));
                            } else {
                                TextView textView8 = activityThis.voiceHintText;
                                if (textView8 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView8.setText("松开发送 · 上滑取消");
                                TextView textView9 = activityThis.voiceHintText;
                                if (textView9 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView9.setTextColor(-1);
                                ImageView imageView5 = activityThis.voiceHintIcon;
                                if (imageView5 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView5.setImageResource(R.drawable.ic_voice_mic);
                                ImageView imageView6 = activityThis.voiceHintIcon;
                                if (imageView6 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView6.setImageTintList(ColorStateList.valueOf(-1));
                            }
                            break;
                        }
                    // Any other action, such as an extra pointer, is left unconsumed.
                    default:
                        return false;
                }
                return true;
            case 2:
                // Same gesture for the bottom sheet. dragOffset holds the press Y and expanded
                // plays the role of the cancel flag.
                ReplyBottomSheet replyBottomSheetThis = (ReplyBottomSheet) obj;
                switch (motionEvent.getActionMasked()) {
                    case 0:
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
                            Context context = replyBottomSheetThis.getContext();
                            // This throws if getContext() returns null at this point, before any
                            // recording starts.
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            if (Intrinsics.startRecording(context)) {
                                TextView textView10 = replyBottomSheetThis.voiceTalkButton;
                                if (textView10 == null) {
                                    Intrinsics.throwUninitialized("voiceTalkBtn");
                                    throw null;
                                }
                                textView10.setText("松开发送 · 上滑取消");
                                View view4 = replyBottomSheetThis.voiceTalkButton;
                                if (view4 == null) {
                                    Intrinsics.throwUninitialized("voiceTalkBtn");
                                    throw null;
                                }
                                view4.setAlpha(0.7f);
                                ImageView imageView7 = replyBottomSheetThis.voiceHintIcon;
                                if (imageView7 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView7.setImageResource(R.drawable.ic_voice_mic);
                                ImageView imageView8 = replyBottomSheetThis.voiceHintIcon;
                                if (imageView8 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView8.setImageTintList(ColorStateList.valueOf(-1));
                                TextView textView11 = replyBottomSheetThis.voiceHintText;
                                if (textView11 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView11.setText("松开发送 · 上滑取消");
                                TextView textView12 = replyBottomSheetThis.voiceHintText;
                                if (textView12 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView12.setTextColor(-1);
                                View view5 = replyBottomSheetThis.voiceHintOverlay;
                                if (view5 == null) {
                                    Intrinsics.throwUninitialized("voiceHintOverlay");
                                    throw null;
                                }
                                view5.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(replyBottomSheetThis.getContext(), "录音启动失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 1:
                    case 3:
                        View view6 = replyBottomSheetThis.voiceHintOverlay;
                        if (view6 == null) {
                            Intrinsics.throwUninitialized("voiceHintOverlay");
                            throw null;
                        }
                        view6.setVisibility(View.GONE);
                        TextView textView13 = replyBottomSheetThis.voiceTalkButton;
                        if (textView13 == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        textView13.setText("按住 说话");
                        View view7 = replyBottomSheetThis.voiceTalkButton;
                        if (view7 == null) {
                            Intrinsics.throwUninitialized("voiceTalkBtn");
                            throw null;
                        }
                        view7.setAlpha(1.0f);
                        // expanded true means the finger was released past the cancel threshold.
                        // The cleanup matches the activity case step for step.
                        if (replyBottomSheetThis.expanded) {
                            try {
                                MediaRecorder mediaRecorder3 = Intrinsics.mediaRecorder;
                                if (mediaRecorder3 != null) {
                                    mediaRecorder3.stop();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                MediaRecorder mediaRecorder4 = Intrinsics.mediaRecorder;
                                if (mediaRecorder4 != null) {
                                    mediaRecorder4.release();
                                }
                            } catch (Exception ignored) {
                            }
                            Intrinsics.mediaRecorder = null;
                            File file2 = Intrinsics.recordFile;
                            if (file2 != null) {
                                file2.delete();
                            }
                            Intrinsics.recordFile = null;
                            replyBottomSheetThis.expanded = false;
                            Toast.makeText(replyBottomSheetThis.getContext(), "已取消", Toast.LENGTH_SHORT).show();
                        } else {
                            ObjectPair recording2 = Intrinsics.finishRecording();
                            if (recording2 != null) {
                                String str2 = (String) recording2.first;
                                int duration2 = ((Number) recording2.second).intValue();
                                if (duration2 < 1) {
                                    Toast.makeText(replyBottomSheetThis.getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
                                } else if (duration2 > 600) {
                                    Toast.makeText(replyBottomSheetThis.getContext(), "语音最长 10 分钟", Toast.LENGTH_SHORT).show();
                                } else {
                                    SharedPreferences sharedPreferences2 = AppUtils.prefs;
                                    if (sharedPreferences2 == null) {
                                        Intrinsics.throwUninitialized("prefs");
                                        throw null;
                                    }
                                    String string2 = sharedPreferences2.getString("token", null);
                                    if (string2 == null || StringUtils.isEmpty(string2)) {
                                        Toast.makeText(replyBottomSheetThis.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        TextView textView14 = replyBottomSheetThis.sendButton;
                                        if (textView14 == null) {
                                            Intrinsics.throwUninitialized("replySendBtn");
                                            throw null;
                                        }
                                        textView14.setEnabled(false);
                                        Integer num = replyBottomSheetThis.replyTargetId;
                                        // The upload also carries replyTargetId, passed as is,
                                        // including null.
                                        Intrinsics.submitTask(31, null, new MediaUploadTask(str2, string2, replyBottomSheetThis, duration2, num));
                                    }
                                }
                            } else {
                                Toast.makeText(replyBottomSheetThis.getContext(), "录音失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 2:
                        // Uses the same 140 raw-pixel upward threshold as the activity case.
                        boolean z2 = replyBottomSheetThis.dragOffset - motionEvent.getRawY() > 140.0f;
                        if (z2 == replyBottomSheetThis.expanded) {
                            break;
                        } else {
                            replyBottomSheetThis.expanded = z2;
                            if (z2) {
                                TextView textView15 = replyBottomSheetThis.voiceHintText;
                                if (textView15 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView15.setText("松开取消发送");
                                TextView textView16 = replyBottomSheetThis.voiceHintText;
                                if (textView16 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView16.setTextColor(-42406);
                                ImageView imageView9 = replyBottomSheetThis.voiceHintIcon;
                                if (imageView9 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView9.setImageResource(R.drawable.ic_voice_pause);
                                ImageView imageView10 = replyBottomSheetThis.voiceHintIcon;
                                if (imageView10 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView10.setImageTintList(ColorStateList.valueOf(-42406));
                            } else {
                                TextView textView17 = replyBottomSheetThis.voiceHintText;
                                if (textView17 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView17.setText("松开发送 · 上滑取消");
                                TextView textView18 = replyBottomSheetThis.voiceHintText;
                                if (textView18 == null) {
                                    Intrinsics.throwUninitialized("voiceHintText");
                                    throw null;
                                }
                                textView18.setTextColor(-1);
                                ImageView imageView11 = replyBottomSheetThis.voiceHintIcon;
                                if (imageView11 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView11.setImageResource(R.drawable.ic_voice_mic);
                                ImageView imageView12 = replyBottomSheetThis.voiceHintIcon;
                                if (imageView12 == null) {
                                    Intrinsics.throwUninitialized("voiceHintIcon");
                                    throw null;
                                }
                                imageView12.setImageTintList(ColorStateList.valueOf(-1));
                            }
                            break;
                        }
                    default:
                        return false;
                }
                return true;
            default:
                // Any kind other than 0, 1 or 2 does not consume the touch.
                return false;
        }
    }
}
