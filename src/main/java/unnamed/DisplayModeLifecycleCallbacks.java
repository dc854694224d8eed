/*
 * Application-wide activity lifecycle callbacks that work on the VeyraApp they hold. When an
 * activity is created, its window is asked for the default display's supported mode with the
 * highest refresh rate. Except for chat, post detail and splash activities, a window insets
 * listener is then installed on the content view. Resume, pause and destroy keep
 * app.currentActivity set to the resumed activity and cleared when it leaves. The other callbacks
 * only check their arguments for null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.example.veyra.ChatActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.SplashActivity;
import com.example.veyra.VeyraApp;

public final class DisplayModeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final VeyraApp app;

    public DisplayModeLifecycleCallbacks(VeyraApp app) {
        this.app = app;
    }

    /**
     * Runs for every activity the application creates. The display-mode step is wrapped in a
     * catch-all, so any failure there is ignored and the insets listener is still installed.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // Pick the supported display mode with the highest refresh rate
            Display.Mode mode = null;
            DisplayManager displayManager = this.app.getSystemService(DisplayManager.class);
            // Display id 0 is Display.DEFAULT_DISPLAY. A missing DisplayManager or display leaves
            // mode null, and then the window is left untouched.
            Display display = displayManager != null ? displayManager.getDisplay(0) : null;
            if (display != null) {
                Display.Mode[] supportedModes = display.getSupportedModes();
                if (supportedModes != null) {
                    // An empty or null mode array also leaves mode null. A single-mode array skips
                    // the loop and picks that one mode.
                    if (!(supportedModes.length == 0)) {
                        mode = supportedModes[0];
                        int length = supportedModes.length - 1;
                        if (length != 0) {
                            float refreshRate = mode.getRefreshRate();
                            if (1 <= length) {
                                int i = 1;
                                while (true) {
                                    Display.Mode mode2 = supportedModes[i];
                                    float refreshRate2 = mode2.getRefreshRate();
                                    // Strict less-than keeps the first of several modes with equal
                                    // rates. For rates 60, 120, 90, the second mode wins and 90
                                    // does not replace it.
                                    if (Float.compare(refreshRate, refreshRate2) < 0) {
                                        mode = mode2;
                                        refreshRate = refreshRate2;
                                    }
                                    if (i == length) {
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The window attributes are written back only when the preferred mode id differs, so
            // an activity already on the chosen mode gets no setAttributes call.
            if (mode != null && activity.getWindow().getAttributes().preferredDisplayModeId != mode.getModeId()) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.preferredDisplayModeId = mode.getModeId();
                window.setAttributes(attributes);
            }
        } catch (Exception unused) {
        }
        // These three activity types keep their own insets handling; no listener is set for them.
        if ((activity instanceof ChatActivity) || (activity instanceof PostDetailActivity) || (activity instanceof SplashActivity)) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), new TransformerEventAdapter(4));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared only if it is still this activity, so a later activity that has already resumed
        // is not lost.
        if (this.app.currentActivity == activity) {
            this.app.currentActivity = null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Same identity check as on destroy. After a pause, currentActivity is null until the next
        // resume.
        if (this.app.currentActivity == activity) {
            this.app.currentActivity = null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.app.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Nothing is saved; the bundle is only checked for null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
