package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Paints, lock and bitmap helpers shared by the bitmap transformations.
 */
public final class DrawableLock {
    public static final Paint DEFAULT_PAINT = new Paint(TransformationUtils.PAINT_FLAGS);
    public static final Paint circlePaint = new Paint(TransformationUtils.PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
    public static final Paint bitmapPaint = new Paint(TransformationUtils.PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
    // Glide's own lock for drawing onto bitmaps, so drawing here never overlaps Glide's.
    public static final Lock LOCK = TransformationUtils.getBitmapDrawableLock();

    static {
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    // Keeps RGBA_F16 where the platform has it; everything else becomes ARGB_8888, which has alpha.
    public static Bitmap.Config bitmapConfig(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    // Returns the bitmap itself when its config already has alpha, else a pooled copy in that config.
    public static Bitmap prepareBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap.Config config = bitmapConfig(bitmap);
        if (config.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), config);
        new Canvas(copy).drawBitmap(bitmap, 0, 0, null);
        return copy;
    }

    public static void applyMatrix(Bitmap in, Bitmap target, Matrix matrix) {
        LOCK.lock();
        try {
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(in, matrix, DEFAULT_PAINT);
            canvas.setBitmap(null);
        } finally {
            LOCK.unlock();
        }
    }
}
