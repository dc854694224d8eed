/*
 * Manages one overlay view attached through WindowManager, using static state shared by all
 * callers. dismiss cancels any scheduled dismissal and clears the overlay and window references.
 * It then fades the view out over 150 ms and removes it through ViewRemovalTask. If starting the
 * animation throws, it removes the view directly. createIcon builds a square ImageView whose sizes
 * are scaled by the screen density.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.veyra.VeyraApp;

public abstract class OverlayManager {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable pendingDismiss = null;
    public static FrameLayout overlayView = null;
    public static WindowManager windowManager = null;

    public static void dismiss() {
        if (pendingDismiss != null) {
            handler.removeCallbacks(pendingDismiss);
            pendingDismiss = null;
        }
        if (overlayView != null) {
            View view = overlayView;
            WindowManager wm = windowManager;
            // Fields are cleared before the animation starts, so a second dismiss during the fade
            // finds nothing to remove.
            overlayView = null;
            windowManager = null;
            try {
                view.animate().alpha(0.0f).setDuration(150L).withEndAction(new ViewRemovalTask(wm, view, 0)).start();
            } catch (Exception unused) {
                // The fallback removal swallows its own exception, so dismiss never throws from
                // here.
                if (wm != null) {
                    try {
                        wm.removeView(view);
                    } catch (Exception unused2) {
                    }
                }
            }
        }
    }

    public static final ImageView createIcon(VeyraApp app, float density, int bgRes, int iconRes, String cd) {
        ImageView iv = new ImageView(app);
        // At density 2.0 the icon is 136 px square, with 72 px side margins and 36 px padding on
        // each side. That leaves 64 px for the image.
        int sz = (int) (density * 68.0f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sz, sz);
        int margin = (int) (density * 36.0f);
        lp.setMargins(margin, 0, margin, 0);
        iv.setLayoutParams(lp);
        iv.setBackgroundResource(bgRes);
        iv.setImageResource(iconRes);
        int pad = (int) (density * 18.0f);
        iv.setPadding(pad, pad, pad, pad);
        iv.setContentDescription(cd);
        return iv;
    }
}
