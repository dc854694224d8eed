/*
 * Handles three kinds of activity result for a GroupChatActivity, with the branch picked by the
 * mode fixed at construction: a permission answer, a media picker result, or a single picked image
 * to upload as a sticker. Each branch casts the result object to the type it expects, so a
 * callback built with one mode must be registered only for the matching contract, or the cast
 * throws ClassCastException. The media branch passes every returned URI to the activity's
 * sendMedia. The sticker branch reads the login token from AppUtils.prefs, loads the image bytes
 * and starts a background upload.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.example.veyra.GroupChatActivity;

import java.util.ArrayList;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatActivityResultCallback implements ActivityResultCallback {
    public final int mode;
    public final GroupChatActivity activity;

    public ChatActivityResultCallback(GroupChatActivity groupChatActivity, int i) {
        this.mode = i;
        this.activity = groupChatActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Any mode other than 0 or 1 takes the default branch, which treats the result as a Uri.
        switch (mode) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                GroupChatActivity chat = activity;
                if (booleanValue) {
                    Toast.makeText(chat, (CharSequence) "权限已授权,再按一次说话", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(chat, (CharSequence) "需要麦克风权限才能发语音", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) obj;
                GroupChatActivity chat = activity;
                // -1 is the value of Activity.RESULT_OK; any other result code sends nothing.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    ArrayList arrayList = null;
                    ArrayList parcelableArrayListExtra;
                    if (data != null) {
                        parcelableArrayListExtra = data.getParcelableArrayListExtra("image_uris");
                    }
                    else {
                        parcelableArrayListExtra = null;
                    }
                    // A missing Intent or a missing extra becomes an empty list, so the matching
                    // loop below sends nothing for that kind.
                    if (parcelableArrayListExtra == null) {
                        parcelableArrayListExtra = new ArrayList();
                    }
                    Intent data2 = activityResult.getData();
                    if (data2 != null) {
                        arrayList = data2.getParcelableArrayListExtra("video_uris");
                    }
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    // All images are sent with type 1 before any video is sent with type 3, and
                    // each list keeps its own order.
                    for (Object parcelable : parcelableArrayListExtra) {
                        chat.sendMedia((Uri) parcelable, 1);
                    }
                    for (Object parcelable2 : arrayList) {
                        chat.sendMedia((Uri) parcelable2, 3);
                    }
                }
                break;
            }
            default: {
                Uri uri = (Uri) obj;
                // A null Uri does nothing: no toast and no upload.
                if (uri != null) {
                    SharedPreferences prefs = AppUtils.prefs;
                    // If AppUtils.prefs was never assigned, the else branch throws instead of
                    // skipping the upload.
                    if (prefs != null) {
                        String token = prefs.getString("token", null);
                        GroupChatActivity chat = activity;
                        if (token == null || StringUtils.isBlank(token)) {
                            Toast.makeText(chat, (CharSequence) "请先登录", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        ObjectPair image = ImageReader.readImageFromUri(chat, uri);
                        if (image == null) {
                            Toast.makeText(chat, (CharSequence) "图片读取失败", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        byte[] bytes = (byte[]) image.first;
                        String extension = (String) image.second;
                        Toast.makeText(chat, (CharSequence) "上传中…", Toast.LENGTH_SHORT).show();
                        // The upload name is "sticker_", the current epoch milliseconds, a dot and
                        // the extension read from the image, so at 1234 ms with extension png it
                        // is sticker_1234.png.
                        StringBuilder sb = new StringBuilder("sticker_");
                        sb.append(System.currentTimeMillis());
                        sb.append('.');
                        sb.append(extension);
                        // The upload runs on a newly started non-daemon thread with default
                        // priority, so this callback returns right after the uploading toast.
                        ThreadsKt.thread(true, false, null, null, -1, new UploadTask(bytes, sb.toString(), token, chat, 8));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                }
            }
        }
    }
}
