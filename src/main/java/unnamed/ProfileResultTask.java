package unnamed;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

/**
 * Ends a profile image upload of MainActivity: dismisses the dialog, then with the three-argument
 * form stores the new background from the profile update's answer, otherwise (kind 0 avatar, 1
 * background) reports the failed upload.
 */
public final class ProfileResultTask implements Runnable {
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final ApiResponse response;
    public final int kind;

    public ProfileResultTask(AlertDialog dialog, ApiResponse response, MainActivity activity) {
        this.dialog = dialog;
        this.response = response;
        this.activity = activity;
        this.kind = 2;
    }

    public ProfileResultTask(AlertDialog dialog, MainActivity activity, ApiResponse response, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        if (kind != 2) {
            Toast.makeText(activity, "上传失败:" + response.message, Toast.LENGTH_SHORT).show();
            return;
        }
        if (response.isSuccess() && response.data != null) {
            AppUtils.prefs.edit().putString("bg_url", response.data.optString("bg_url", "")).apply();
            activity.bindProfile();
            Toast.makeText(activity, "背景已更新", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
    }
}
