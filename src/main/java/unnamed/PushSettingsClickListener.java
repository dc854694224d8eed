package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.veyra.ChatForegroundService;
import com.example.veyra.PushSettingsActivity;

/**
 * The rows of PushSettingsActivity: 0 back, 1 notification permission, 2 battery whitelist,
 * 3 autostart (app details), 4 start the chat service, 5 overlay permission, 6 message sound
 * (the chat_message channel's settings).
 */
public final class PushSettingsClickListener implements View.OnClickListener {
    public final PushSettingsActivity activity;
    public final int row;

    public PushSettingsClickListener(PushSettingsActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        PushSettingsActivity activity = this.activity;
        String pkg = activity.getPackageName();
        switch (row) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    activity.openNotificationSettings();
                }
                return;
            case 2:
                open(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + pkg)),
                        new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                return;
            case 3:
                open(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg)), null);
                return;
            case 4:
                if (!ChatForegroundService.isRunning) {
                    try {
                        ContextCompat.startForegroundService(activity, new Intent(activity, ChatForegroundService.class));
                    } catch (Exception e) {
                        Toast.makeText(activity, "启动失败", Toast.LENGTH_SHORT).show();
                    }
                }
                activity.refreshStatus();
                return;
            case 5:
                open(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg)), null);
                return;
            default:
                open(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, pkg)
                        .putExtra(Settings.EXTRA_CHANNEL_ID, "chat_message"), null);
        }
    }

    /** Opens the screen, else the fallback, else the app's notification settings. */
    private void open(Intent intent, Intent fallback) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            if (fallback == null) {
                activity.openNotificationSettings();
                return;
            }
            try {
                activity.startActivity(fallback);
            } catch (Exception e2) {
                activity.openNotificationSettings();
            }
        }
    }
}
