/*
 * Uploads image bytes and then updates the user profile with the URL the server returns. All
 * blocking network calls happen inside invoke, and every outcome is handed to the activity through
 * runOnUiThread together with the dialog. Variant 0 stores the URL as the profile background
 * ("bg_url"). Any other variant stores it as "avatar", paired with a nickname read from shared
 * preferences that falls back to the username. A JSONException raised while building a request
 * body is rethrown unchecked.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarUploadTask implements Function0 {
    public final byte[] data;
    public final String token;
    public final String baseUrl;
    public final MainActivity activity;
    public final AlertDialog dialog;
    /**
     * Selects the profile field that is written: 0 selects the background branch, and every other
     * value selects the avatar branch.
     */
    public final int variant;

    public AvatarUploadTask(byte[] bArr, String str, String str2, MainActivity mainActivity, AlertDialog alertDialog, int i) {
        this.variant = i;
        this.data = bArr;
        this.token = str;
        this.baseUrl = str2;
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.variant;
            MainActivity mainActivity = this.activity;
            AlertDialog alertDialog = this.dialog;
            byte[] bArr = this.data;
            String str = this.baseUrl;
            String str2 = this.token;
            Unit unitValue = Unit.INSTANCE;
            switch (i) {
                case 0:
                    VeyraApi api = VeyraApi.INSTANCE;
                    ApiResponse uploadImage = VeyraApi.uploadImage(bArr, str2, str);
                    // A failed upload, or a success with no data object, skips the profile
                    // request; the upload response itself goes to ProfileResultTask with flag 1.
                    if (uploadImage.isSuccess() && uploadImage.data != null) {
                        String optString = uploadImage.data.optString("url", "");
                        // optString returns "" both when "url" is absent and when it is empty, so
                        // either case counts as failure and the dialog is handled by
                        // UploadFailureDismisser.
                        if (optString.length() == 0) {
                            mainActivity.runOnUiThread(new UploadFailureDismisser(alertDialog, mainActivity, 1));
                            return unitValue;
                        }
                        // The profile update is sent only once a non-empty URL exists, and its
                        // response, not the upload response, is what ProfileResultTask receives.
                        ApiResponse postJson = VeyraApi.postJson("/api/user/profile/update", str, new JSONObject().put("bg_url", optString));
                        mainActivity.runOnUiThread(new ProfileResultTask(alertDialog, postJson, mainActivity));
                        return unitValue;
                    }
                    mainActivity.runOnUiThread(new ProfileResultTask(alertDialog, mainActivity, uploadImage, 1));
                    return unitValue;
                default:
                    // The upload and the checks match case 0; only the flags and the profile body
                    // differ.
                    ApiResponse uploadImage2 = VeyraApi.uploadImage(bArr, str2, str);
                    if (uploadImage2.isSuccess() && uploadImage2.data != null) {
                        String optString2 = uploadImage2.data.optString("url", "");
                        if (optString2.length() == 0) {
                            mainActivity.runOnUiThread(new UploadFailureDismisser(alertDialog, mainActivity, 0));
                            return unitValue;
                        }
                        // A null AppUtils.prefs means it was never initialised, and the code
                        // throws through KotlinSupport.throwUninitialized.
                        SharedPreferences sharedPreferences = AppUtils.prefs;
                        // Stays "" when the username key is missing or null, so an empty nickname
                        // can be sent.
                        String str3 = "";
                        if (sharedPreferences != null) {
                            String string = sharedPreferences.getString("nickname", "");
                            if (string == null) {
                                string = "";
                            }
                            // fall back to the username when no nickname is set
                            if (StringUtils.isBlank(string)) {
                                SharedPreferences sharedPreferences2 = AppUtils.prefs;
                                if (sharedPreferences2 != null) {
                                    String string2 = sharedPreferences2.getString("username", "");
                                    if (string2 != null) {
                                        str3 = string2;
                                    }
                                } else {
                                    KotlinSupport.throwUninitialized("prefs");
                                    throw null;
                                }
                            } else {
                                str3 = string;
                            }
                            // Example: with nickname "  " and username "user1", the body is
                            // {"nickname":"user1","avatar":url}.
                            ApiResponse postJson2 = VeyraApi.postJson("/api/user/profile/update", str, new JSONObject().put("nickname", str3).put("avatar", optString2));
                            // Unlike the other outcomes, UiUpdateTask2 also receives the new
                            // avatar URL, with flag 5.
                            mainActivity.runOnUiThread(new UiUpdateTask2(alertDialog, postJson2, optString2, mainActivity, 5));
                            return unitValue;
                        }
                        // Reached only when prefs was null at the first check.
                        KotlinSupport.throwUninitialized("prefs");
                        throw null;
                    }
                    mainActivity.runOnUiThread(new ProfileResultTask(alertDialog, mainActivity, uploadImage2, 0));
                    return unitValue;
            }
        } catch (JSONException e) {
            // The throw statement only satisfies the compiler, because sneakyThrow never returns
            // normally.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original checked
        // exception propagates unchanged.
        throw (T) thrown;
    }
}
