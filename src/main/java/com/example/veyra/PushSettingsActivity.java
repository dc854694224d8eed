/*
 * Shows the on/off state of six push-related settings and lets each row start the matching action.
 * onCreate binds the six status views and gives each row a PushSettingsClickListener with an index
 * from 1 to 6; the back button gets index 0. refreshStatus queries the system and writes a label
 * into every status view. It runs from onResume, so the labels also reflect changes made while the
 * activity was paused, such as in a system settings screen. openNotificationSettings opens the
 * app's notification settings, tries a fallback screen, and shows a toast if both fail.
 */
package com.example.veyra;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import unnamed.ForwardingCallback;
import unnamed.NotificationHelper2;
import unnamed.PushSettingsClickListener;

/**
 * 消息通知设置页：6 行设置项。
 */
public final class PushSettingsActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;

    public TextView notifPermStatusView;
    public TextView batteryStatusView;
    public TextView autostartStatusView;
    public TextView fgServiceStatusView;
    public TextView overlayStatusView;
    public TextView soundStatusView;

    /**
     * Registered in a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires. The grant result goes to
     * ForwardingCallback.
     */
    public final ActivityResultLauncher<String>
            permissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new ForwardingCallback(this, 17));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_settings);

        // 返回键
        findViewById(R.id.pushBackBtn).setOnClickListener(new PushSettingsClickListener(this, 0));

        notifPermStatusView = findViewById(R.id.notifPermStatus);
        batteryStatusView = findViewById(R.id.batteryStatus);
        autostartStatusView = findViewById(R.id.autostartStatus);
        fgServiceStatusView = findViewById(R.id.fgServiceStatus);
        overlayStatusView = findViewById(R.id.overlayStatus);
        soundStatusView = findViewById(R.id.soundStatus);

        findViewById(R.id.notifPermRow).setOnClickListener(new PushSettingsClickListener(this, 1));

        findViewById(R.id.batteryRow).setOnClickListener(new PushSettingsClickListener(this, 2));

        findViewById(R.id.autostartRow).setOnClickListener(new PushSettingsClickListener(this, 3));

        findViewById(R.id.fgServiceRow).setOnClickListener(new PushSettingsClickListener(this, 4));

        findViewById(R.id.overlayRow).setOnClickListener(new PushSettingsClickListener(this, 5));

        findViewById(R.id.soundRow).setOnClickListener(new PushSettingsClickListener(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshStatus();
    }

    public final void refreshStatus() {
        // Before Android 13 there is no runtime POST_NOTIFICATIONS permission, so the row reports
        // notifications as on with the system instead of checking a grant.
        notifPermStatusView.setText(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                                == PackageManager.PERMISSION_GRANTED ? "已开启" : "未开启,点击开启")
                        : "已开启(随系统)");

        PowerManager pm = getSystemService(PowerManager.class);
        // A null PowerManager counts as not exempt, so the row then shows the label that offers to
        // apply.
        boolean ignoring = pm != null
                && pm.isIgnoringBatteryOptimizations(getPackageName());
        batteryStatusView.setText(ignoring ? "已加入白名单" : "未加入,点击申请");

        // Autostart state is not queried from anything, so this label never changes.
        autostartStatusView.setText("前往系统设置开启");

        // Reads the static flag on ChatForegroundService rather than asking the system, so the
        // label is only as current as that flag.
        fgServiceStatusView.setText(ChatForegroundService.isRunning
                ? "运行中" : "未运行,点击启动");

        boolean overlay = Settings.canDrawOverlays(this);
        overlayStatusView.setText(overlay ? "已开启" : "未开启,点击设置");

        // This default stays when the API level is below 26, where channels do not exist, or when
        // the chat channel is not found.
        String soundText = "点击设置";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            NotificationChannel ch = nm != null ? NotificationHelper2.getChatChannel(nm) : null;
            if (ch != null) {
                // The sound counts as on only if both hold. For example, a channel at
                // IMPORTANCE_LOW that still has a sound shows the muted label.
                boolean on = ch.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT
                        && ch.getSound() != null;
                soundText = on ? "已开启提示音" : "静音,点击设置";
            }
        }
        soundStatusView.setText(soundText);
    }
    /**
     * startActivity throws, for example ActivityNotFoundException, when no screen handles the
     * intent. In that case the app-details screen for this package is tried next, and a short
     * toast appears only if that also throws.
     */
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } catch (Exception ignored) {
            try {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:" + getPackageName())));
            } catch (Exception e) {
                Toast.makeText(this, "无法打开通知设置", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
