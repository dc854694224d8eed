package unnamed;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Sends a checked password change (POST /api/user/password); SubmitResultRunnable mode 0 shows the
 * result on the dialog.
 */
public final class PasswordChangeTask implements Function0 {
    public final String oldPassword;
    public final String newPassword;
    public final String token;
    public final MainActivity activity;
    public final Button button;
    public final AlertDialog dialog;

    public PasswordChangeTask(String oldPassword, String newPassword, String token, MainActivity activity, Button button, AlertDialog dialog) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.token = token;
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        try {
            JSONObject body = new JSONObject();
            body.put("old_password", oldPassword);
            body.put("new_password", newPassword);
            ApiResponse response = VeyraApi.postJson("/api/user/password", token, body);
            activity.runOnUiThread(new SubmitResultRunnable(button, activity, response, dialog, 0));
            return Unit.INSTANCE;
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
