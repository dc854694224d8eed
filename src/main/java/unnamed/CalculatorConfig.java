package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** What MemorySizeCalculator sizes the memory cache and bitmap pool from, read from a context. */
public final class CalculatorConfig {
    public final Context context;
    public final ActivityManager activityManager;
    public final DisplayHolder displayHolder;
    public final float bitmapRatio;

    public CalculatorConfig(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.displayHolder = new DisplayHolder(context.getResources().getDisplayMetrics());
        // Screens of bitmaps the pool keeps: 4 before Android O, 1 from O on, none on low-RAM devices.
        this.bitmapRatio = Build.VERSION.SDK_INT < 26 ? 4f : this.activityManager.isLowRamDevice() ? 0f : 1f;
    }

    /** The screen's display metrics. */
    public static final class DisplayHolder {
        public final DisplayMetrics metrics;

        public DisplayHolder(DisplayMetrics metrics) {
            this.metrics = metrics;
        }
    }
}
