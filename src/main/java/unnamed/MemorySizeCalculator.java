/*
 * Splits the app's heap budget between a memory cache and a bitmap pool, each sized in whole
 * screens of 4-byte pixels. The budget is 40% of the memory class, or 33% on low-RAM devices, less
 * a 4 MiB or 2 MiB reserve. If two cache screens plus the configured pool screens fit, both
 * targets are kept; otherwise the budget is shared in proportion.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

/** Computes memory/bitmap cache sizes from display metrics and memory class. */
public final class MemorySizeCalculator {
    public final int memoryCacheSize;
    public final int bitmapPoolSize;
    public final int reservedSize;

    public MemorySizeCalculator(CalculatorConfig config) {
        Context context = config.context;
        float bitmapPoolScreens = config.bitmapRatio;
        ActivityManager am = config.activityManager;
        this.reservedSize = am.isLowRamDevice() ? 2097152 : 4194304;
        float ratio = am.isLowRamDevice() ? 0.33F : 0.4F;
        int maxSize = Math.round(am.getMemoryClass() * 1048576 * ratio);
        DisplayMetrics dm = config.displayHolder.metrics;
        // For a 1080×2400 display, one screen is 10,368,000 bytes, so the cache target is
        // 20,736,000 and a pool ratio of 4 asks for 41,472,000.
        float screenPixels = dm.widthPixels * dm.heightPixels * 4;
        int targetPool = Math.round(screenPixels * bitmapPoolScreens);
        float memoryCacheScreens = 2.0F;
        int targetMemCache = Math.round(screenPixels * memoryCacheScreens);
        int available = maxSize - this.reservedSize;
        int totalWanted = targetMemCache + targetPool;
        if (totalWanted <= available) {
            this.memoryCacheSize = targetMemCache;
            this.bitmapPoolSize = targetPool;
        } else {
            // Example: memory class 64 on a low-RAM device gives 22,145,925 minus 2,097,152. That
            // is too little for 2 + 4 screens, so about 6.68 MB goes to the cache and 13.37 MB to
            // the pool.
            float part = available / (memoryCacheScreens + bitmapPoolScreens);
            this.memoryCacheSize = Math.round(memoryCacheScreens * part);
            this.bitmapPoolSize = Math.round(bitmapPoolScreens * part);
        }
        // Level 3 is debug; the formatted sizes are only computed when that tag is loggable.
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            String formattedMem = Formatter.formatFileSize(context, this.memoryCacheSize);
            String formattedBitmap = Formatter.formatFileSize(context, this.bitmapPoolSize);
            String formattedReserved = Formatter.formatFileSize(context, this.reservedSize);
            String formattedMax = Formatter.formatFileSize(context, maxSize);
            int memClass = am.getMemoryClass();
            boolean isLowRam = am.isLowRamDevice();
        }
    }
}
