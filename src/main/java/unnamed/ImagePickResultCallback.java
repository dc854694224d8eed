/*
 * Handles the Uri returned by an image picker for EditProfileActivity. When a Uri was picked and a
 * token is stored in preferences, it reads the image bytes, shows a progress dialog that cannot be
 * cancelled, and queues a ProfileImageUploader. Both branches run the same steps. They differ only
 * in the uploader's last argument, which is 1 for kind 0 and 0 for every other kind. A null Uri or
 * a missing token ends the call without any message.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.example.veyra.EditProfileActivity;

public final class ImagePickResultCallback implements ActivityResultCallback {
    public final int kind;
    public final EditProfileActivity activity;

    public ImagePickResultCallback(EditProfileActivity editProfileActivity, int i) {
        this.kind = i;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri;
        switch (this.kind) {
            case 0:
                Uri uri2 = (Uri) obj;
                int i = EditProfileActivity.GENDER_UNSET;
                if (uri2 != null) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    // AppUtils.prefs must be set before a pick result arrives; otherwise the
                    // callback fails through throwUninitialized.
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitialized("prefs");
                        throw null;
                    }
                    // Without a stored token the pick is dropped silently.
                    String string = sharedPreferences.getString("token", null);
                    if (string != null) {
                        EditProfileActivity editProfileActivity = this.activity;
                        byte[] readImageBytes = editProfileActivity.readImageBytes(uri2);
                        // A null byte array stops the upload and shows a short toast to the user.
                        if (readImageBytes == null) {
                            Toast.makeText(editProfileActivity, "图片读取失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog is passed to the uploader along with the bytes, token and
                        // activity.
                        AlertDialog show = new AlertDialog.Builder(editProfileActivity).setMessage("上传中,请稍候…").setCancelable(false).show();
                        Intrinsics.enqueueTask(31, null, new ProfileImageUploader(readImageBytes, string, editProfileActivity, show, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                uri = (Uri) obj;
                if (uri != null) {
                    SharedPreferences sharedPreferences2 = AppUtils.prefs;
                    if (sharedPreferences2 == null) {
                        Intrinsics.throwUninitialized("prefs");
                        throw null;
                    }
                    String string2 = sharedPreferences2.getString("token", null);
                    if (string2 != null) {
                        EditProfileActivity editProfileActivity2 = this.activity;
                        byte[] readImageBytes2 = editProfileActivity2.readImageBytes(uri);
                        // Same failure handling as kind 0: a toast and no upload.
                        if (readImageBytes2 == null) {
                            Toast.makeText(editProfileActivity2, "图片读取失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AlertDialog show2 = new AlertDialog.Builder(editProfileActivity2).setMessage("上传中,请稍候…").setCancelable(false).show();
                        // Differs from kind 0 only in the final 0 passed to the uploader.
                        Intrinsics.enqueueTask(31, null, new ProfileImageUploader(readImageBytes2, string2, editProfileActivity2, show2, 0));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
