/*
 * Finishes a profile image upload for EditProfileActivity: it dismisses the progress dialog, then
 * either reports failure or saves the uploaded URL into the profile. The opcode picks the profile
 * field that receives the URL: 0 writes bg_url and any other value writes avatar. An empty url
 * means the upload failed; the toast then shows the response message, or a fixed fallback text
 * when that message is empty too.
 */
package unnamed;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.EditProfileActivity;

import org.json.JSONObject;

public final class ProfileImageUploadTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the background image, anything else for the avatar.
     */
    public final int opcodes;
    public final EditProfileActivity activity;
    public final AlertDialog progressDialog;
    public final ApiResponse result;
    public final String url;

    public ProfileImageUploadTask(AlertDialog alertDialog, String str, EditProfileActivity editProfileActivity, ApiResponse apiResponse, int i) {
        this.opcodes = i;
        this.progressDialog = alertDialog;
        this.url = str;
        this.activity = editProfileActivity;
        this.result = apiResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String message;
            JSONObject profile;
            switch (this.opcodes) {
                case 0: {
                    AlertDialog dialog = this.progressDialog;
                    String url = this.url;
                    EditProfileActivity activity = this.activity;
                    ApiResponse result = this.result;
                    int i = EditProfileActivity.GENDER_UNSET;
                    // The dialog is dismissed first, so it closes on both the failure and the
                    // success path.
                    dialog.dismiss();
                    if (url.length() == 0) {
                        message = result.message;
                        if (message.length() == 0) {
                            message = "上传失败";
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the one field is sent; saveProfile gets a fresh single-key JSONObject
                    // such as {"bg_url": url}.
                    profile = new JSONObject().put("bg_url", url);
                    Intrinsics.checkNotNullExpressionValue(profile, "put(...)");
                    activity.saveProfile(profile);
                    return;
                }
                default: {
                    AlertDialog dialog = this.progressDialog;
                    String url = this.url;
                    EditProfileActivity activity = this.activity;
                    ApiResponse result = this.result;
                    int i = EditProfileActivity.GENDER_UNSET;
                    dialog.dismiss();
                    if (url.length() == 0) {
                        message = result.message;
                        if (message.length() == 0) {
                            message = "上传失败";
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    profile = new JSONObject().put("avatar", url);
                    Intrinsics.checkNotNullExpressionValue(profile, "put(...)");
                    activity.saveProfile(profile);
                    return;
                }
            }
        } catch (Throwable e) {
            // JSONObject.put declares a checked exception; rethrow it unchecked
            throw sneakyThrow(e);
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so the original Throwable is thrown as is,
     * without wrapping; the RuntimeException return type only lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
