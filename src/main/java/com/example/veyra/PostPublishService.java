package com.example.veyra;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.CircleDetailCallback2;
import unnamed.PostPublishTask;
import unnamed.RuntimeSupport;

/**
 * Publishes a post with media in the background (started by CreatePostClickListener). The state
 * of the one publish that may run is kept in statics, which CircleDetailActivity shows.
 */
public final class PostPublishService extends Service {
    public static volatile boolean isPublishing;
    public static volatile boolean isPublished;
    public static volatile int progress;
    public static volatile String progressText = "";
    public static volatile String errorMessage;
    public static volatile String pendingTitle = "";
    public static volatile String coverImage = "";
    public static volatile CircleDetailCallback2 progressListener;
    private static final int NOTIF_ID = 20260905;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<Uri> images = intent.getParcelableArrayListExtra("images");
        isPublishing = true;
        isPublished = false;
        errorMessage = null;
        progress = 0;
        progressText = "发布中…";
        updateProgress(0, progressText);
        RuntimeSupport.startThread(31, null, new PostPublishTask(!images.isEmpty(), images, this,
                intent.getStringExtra("videos_payload"), intent.getIntExtra("circle_id", 0),
                intent.getStringExtra("title"), intent.getStringExtra("content"),
                AppUtils.prefs.getString("token", null), intent.getStringExtra("voice_url"),
                intent.getIntExtra("voice_seconds", 0)));
        return START_NOT_STICKY;
    }

    /** Shows the progress in the publish notification. */
    public final void updateProgress(int percent, String text) {
        NotificationManager nm = getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("post_publish", "发布帖子", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "post_publish");
        } else {
            builder = new Notification.Builder(this);
        }
        nm.notify(NOTIF_ID, builder.setContentTitle(pendingTitle).setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher).setOngoing(true)
                .setProgress(100, percent, percent < 1 || percent >= 100).build());
    }

    /**
     * Ends the publish: an open circle screen is told through the listener ("done" / "error"),
     * otherwise it finds the outcome in isPublished / errorMessage on its next resume.
     */
    public final void finishPublish(String message, boolean success) {
        errorMessage = success ? null : message;
        isPublishing = false;
        getSystemService(NotificationManager.class).cancel(NOTIF_ID);
        CircleDetailCallback2 listener = progressListener;
        if (listener != null) {
            listener.invoke(success ? "done" : "error", 100);
        } else {
            isPublished = success;
        }
        stopSelf();
    }
}
