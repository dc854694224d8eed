/*
 * Handles the Uri returned by an activity-result launcher for ChatActivity. A null Uri returns
 * without doing anything. Before using the Uri it reads the "token" entry from AppUtils.prefs, and
 * a null or empty token shows a short toast instead of acting. Modes 0 and 1 hand the Uri to
 * sendLocalMedia with media types 1 and 3. Any other mode reads the image bytes and queues an
 * upload task. AppUtils.prefs must be initialized before any result arrives, or the
 * uninitialized-property helper is called.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.example.veyra.ChatActivity;

public final class ChatImagePickCallback implements ActivityResultCallback {
    public final ChatActivity activity;
    /**
     * Selects the branch in onActivityResult: 0, 1, or any other value for the upload path.
     */
    public final int mode;

    public ChatImagePickCallback(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        byte[] imgBytes;
        String ext;
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences != null) {
                        String string = sharedPreferences.getString("token", null);
                        // A missing or empty token counts as not logged in, and the media is not
                        // sent.
                        if (string == null || StringUtils.isEmpty(string)) {
                            Toast.makeText(this.activity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ChatActivity chatActivity = this.activity;
                        // Mode 0 sends with media type 1. The mode 1 branch below is identical
                        // except that it passes 3.
                        chatActivity.sendLocalMedia(uri, 1);
                        return;
                    }
                    // Reached only when prefs was never assigned, so every branch needs prefs set
                    // up front.
                    SharedUtils.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return;
            case 1:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    SharedPreferences sharedPreferences2 = AppUtils.prefs;
                    if (sharedPreferences2 != null) {
                        String string2 = sharedPreferences2.getString("token", null);
                        if (string2 == null || StringUtils.isEmpty(string2)) {
                            Toast.makeText(this.activity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ChatActivity chatActivity2 = this.activity;
                        chatActivity2.sendLocalMedia(uri2, 3);
                        return;
                    }
                    SharedUtils.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return;
            default:
                Uri uri3 = (Uri) obj;
                if (uri3 != null) {
                    SharedPreferences sharedPreferences3 = AppUtils.prefs;
                    if (sharedPreferences3 == null) {
                        SharedUtils.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String string3 = sharedPreferences3.getString("token", null);
                    ChatActivity chatActivity3 = this.activity;
                    if (string3 != null && !StringUtils.isEmpty(string3)) {
                        // A null pair means the image could not be read, and an error toast ends
                        // the call. Otherwise first is cast to the image bytes and second to the
                        // file extension.
                        ObjectPair readImageFromUri = ImageReader.readImageFromUri(chatActivity3, uri3);
                        if (readImageFromUri == null) {
                            Toast.makeText(chatActivity3, "\u56fe\u7247\u8bfb\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Object obj2 = readImageFromUri.first;
                        imgBytes = (byte[]) obj2;
                        Object secondObj = readImageFromUri.second;
                        ext = (String) secondObj;
                        Toast.makeText(chatActivity3, "\u4e0a\u4f20\u4e2d\u2026", Toast.LENGTH_SHORT).show();
                        // The upload name joins the current millisecond time and the extension.
                        // For example, time 1234 with extension png gives sticker_1234.png. The
                        // bytes, token and activity go to UploadTask with mode 0.
                        UploadTask uploadTask = new UploadTask(imgBytes, "sticker_" + System.currentTimeMillis() + "." + ext, string3, chatActivity3, 0);
                        // The upload is queued through submitTask instead of running inline, so
                        // the progress toast above appears first.
                        SharedUtils.submitTask(31, null, uploadTask);
                        return;
                    }
                    // Reached for a null or empty token. The image is never read in that case.
                    Toast.makeText(chatActivity3, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
