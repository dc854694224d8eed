/*
 * Keeps the process in the foreground with an ongoing notification. onCreate builds that
 * notification, creating a chat channel first on API 26 and later, and calls startForeground. The
 * static isRunning flag is true between onCreate and onDestroy.
 */
package com.example.veyra;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lookingpet.www.sl.R;

import unnamed.NotificationHelper;
import unnamed.NotificationHelper2;

public final class ChatForegroundService extends Service {

    /**
     * Volatile, so threads other than the main thread see the latest value.
     */
    public static volatile boolean isRunning = false;
    /**
     * startForeground requires a non-zero id; the notification is posted under this fixed one.
     */
    private static final int NOTIF_ID = 20260904;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        NotificationManager nm = getSystemService(NotificationManager.class);

        Notification.Builder builder;
        // From API 26 a notification must belong to a channel, so the channel is configured and
        // registered before the builder is made.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper2.doNothing();
            NotificationChannel channel = NotificationHelper.createChatChannel();
            NotificationHelper.configureChatChannel(channel);
            nm.createNotificationChannel(channel);
            builder = NotificationHelper.createChatServiceBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }

        Notification notification = builder
                .setContentTitle("运行中")
                .setContentText("保证实时接收新私信")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build();

        Notification notification2 = notification;

        startForeground(NOTIF_ID, notification2);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // Intent.
        return START_STICKY;
    }
}
