/*
 * Glide transformation that draws a bitmap inside a circle, center-cropped to fill a square whose
 * side is the smaller of the requested width and height. Every instance is equal to every other,
 * with one fixed hash code and one disk cache key, so any two CircleCrop transforms count as the
 * same transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCrop extends BitmapTransformation {
    public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.CircleCrop.1").getBytes(CacheKey2.CHARSET);

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int diameter = Math.min(outWidth, outHeight);
        float radius = diameter / 2f;
        int inWidth = toTransform.getWidth();
        int inHeight = toTransform.getHeight();
        float scaleX = (float) diameter / inWidth;
        float scaleY = (float) diameter / inHeight;
        // The larger scale makes the image cover the whole square. For example, a 200x100 input
        // with 100x100 output gives scale max(0.5, 1) = 1 and a 200x100 destination rect at left
        // -50, so the middle 100 columns land inside the circle.
        float scale = Math.max(scaleX, scaleY);
        float scaledWidth = scale * inWidth;
        float scaledHeight = scale * inHeight;
        float left = (diameter - scaledWidth) / 2f;
        float top = (diameter - scaledHeight) / 2f;
        RectF destinationRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap toReuse = DrawableLock.prepareBitmap(pool, toTransform);
        Bitmap result = pool.get(diameter, diameter, DrawableLock.bitmapConfig(toTransform));
        result.setHasAlpha(true);
        Lock lock = DrawableLock.LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(radius, radius, radius, DrawableLock.circlePaint);
            canvas.drawBitmap(toReuse, null, destinationRect, DrawableLock.bitmapPaint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // prepareBitmap may hand back a bitmap other than the input; only that other bitmap goes
        // back to the pool, never the caller's own bitmap.
        if (!toReuse.equals(toTransform)) {
            pool.put(toReuse);
        }
        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CircleCrop;
    }

    @Override
    public final int hashCode() {
        return 1101716364;
    }
}
