package com.example.veyra;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import unnamed.AppUtils;
import unnamed.DisplayModeLifecycleCallbacks;

/**
 * The Application (named in the manifest). Opens the session preferences before any activity
 * runs, and keeps currentActivity on the resumed activity through DisplayModeLifecycleCallbacks.
 */
public final class VeyraApp extends Application {
    public static VeyraApp instance;
    public Activity currentActivity;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.prefs = getSharedPreferences("veyra", MODE_PRIVATE);
        registerActivityLifecycleCallbacks(new DisplayModeLifecycleCallbacks(this));
    }
}
