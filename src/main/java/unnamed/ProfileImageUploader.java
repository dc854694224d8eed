/*
 * Uploads image bytes with an auth token, gets the returned url from the response, and sends the
 * result back to the activity's UI thread as a ProfileImageUploadTask. The two branches differ
 * only in the file-name prefix and in the type passed to the task. The upload runs on whatever
 * thread calls invoke; only the follow-up work is moved to the UI thread.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ProfileImageUploader implements Function0 {
    /**
     * Value 0 picks the "bg_" file name and task type 0; any other value picks "avatar_" and task
     * type 1.
     */
    public final int type;
    public final byte[] bytes;
    public final String token;
    public final EditProfileActivity activity;
    public final AlertDialog progressDialog;

    public ProfileImageUploader(byte[] bArr, String str, EditProfileActivity editProfileActivity, AlertDialog alertDialog, int i) {
        this.type = i;
        this.bytes = bArr;
        this.token = str;
        this.activity = editProfileActivity;
        this.progressDialog = alertDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The file name is "bg_", then the current time in milliseconds, then ".jpg", so
                // calls made in different milliseconds get different names.
                String str = "bg_" + System.currentTimeMillis() + ".jpg";
                ApiResponse apiResponseUploadImage = VeyraApi.uploadImage(this.bytes, str, this.token);
                // The url stays empty when the upload fails.
                String strOptString = "";
                if (apiResponseUploadImage.isSuccess()) {
                    JSONObject data = apiResponseUploadImage.data;
                    // If the response has no data object or no "url" key, the url is the empty
                    // string, so the task never gets null.
                    if (data == null || (strOptString = data.optString("url", "")) == null) {
                        strOptString = "";
                    }
                }
                AlertDialog dialog = this.progressDialog;
                EditProfileActivity editProfileActivity = this.activity;
                String url = strOptString;
                ApiResponse result = apiResponseUploadImage;
                // The dialog, url, activity and full response go to the UI thread together, so the
                // task can check the response itself.
                editProfileActivity.runOnUiThread(new ProfileImageUploadTask(dialog, url, editProfileActivity, result, 0));
                return Unit.INSTANCE;
            default:
                // Any type other than 0 ends up here, not just 1.
                String str2 = "avatar_" + System.currentTimeMillis() + ".jpg";
                ApiResponse apiResponseUploadImage2 = VeyraApi.uploadImage(this.bytes, str2, this.token);
                String strOptString2 = "";
                if (apiResponseUploadImage2.isSuccess()) {
                    JSONObject data2 = apiResponseUploadImage2.data;
                    // Same fallback as the first branch: missing data or a missing "url" key gives
                    // an empty url.
                    if (data2 == null || (strOptString2 = data2.optString("url", "")) == null) {
                        strOptString2 = "";
                    }
                }
                AlertDialog dialog2 = this.progressDialog;
                EditProfileActivity editProfileActivity2 = this.activity;
                String urlOrEmpty = strOptString2;
                ApiResponse response = apiResponseUploadImage2;
                // Task type 1 is passed for every non-zero type; for example, type 5 also produces
                // a task of type 1.
                editProfileActivity2.runOnUiThread(new ProfileImageUploadTask(dialog2, urlOrEmpty, editProfileActivity2, response, 1));
                return Unit.INSTANCE;
        }
    }
}
