/*
 * Handles a dialog button press in one of two ways, chosen by action. Action 0 logs out from an
 * EditProfileActivity: it stops message syncing and the chat foreground service, clears
 * preferences through AppUtils.clearPreferencesKeepIds, opens LoginActivity and finishes the
 * profile screen. Any other action reads the saved token and then, from a PostDetailActivity,
 * either dispatches an ActionRequest or shows a login prompt. The stored activity must be the
 * subclass that the action casts to, or onClick throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatForegroundService;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.LoginActivity;
import com.example.veyra.PostDetailActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final int action;

    public ActivityDialogClickListener(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.activity;
                // Stop chat syncing before logging out
                MessageSync.running = false;
                MessageSync.token = null;
                MessageSync.retryScheduled = false;
                // Pending poll and idle callbacks are removed so that neither runs again after the
                // token has been cleared.
                MessageSync.retryHandler.removeCallbacks(MessageSync.pollTask);
                MessageSync.syncing = false;
                MessageSync.mainHandler.removeCallbacks(MessageSync.idleTask);
                editProfileActivity.stopService(new Intent(editProfileActivity, ChatForegroundService.class));
                AppUtils.clearPreferencesKeepIds();
                Intent intent = new Intent(editProfileActivity, LoginActivity.class);
                intent.setFlags(268468224);
                editProfileActivity.startActivity(intent);
                editProfileActivity.finish();
                return;
            default:
                PostDetailActivity postDetailActivity = (PostDetailActivity) this.activity;
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    // Without initialized prefs the method cannot go on; the trailing throw null
                    // stops it even if the helper returns.
                    KotlinRuntime.throwUninitialized("prefs");
                    throw null;
                }
                String string = prefs.getString("token", null);
                // A blank token counts as logged out, the same as a missing one.
                if (string == null || StringUtils.isBlank(string)) {
                    Toast.makeText(postDetailActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The ActionRequest carries the activity, the token and 4, and is handed to
                    // KotlinRuntime.dispatch.
                    KotlinRuntime.dispatch(31, null, new ActionRequest(postDetailActivity, string, 4));
                    return;
                }
        }
    }
}
