/*
 * A Glide transformation that scales a bitmap to cover the requested size and crops the overflow
 * evenly from both sides. All instances compare equal and feed the same fixed bytes into the
 * disk-cache key, so cached results are shared among them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransformation {
  public static final byte[] ID_BYTES =
          "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey2.CHARSET);

  public CenterCropTransform() { }

  @Override
  public final Bitmap transform(
      BitmapPool pool,
      Bitmap toTransform,
      int outWidth,
      int outHeight) {
    // When the source already has the requested size, the same bitmap is returned and nothing is
    // drawn or taken from the pool.
    if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
      return toTransform;
    }
    Matrix matrix = new Matrix();
    // Cross-multiplying compares the two aspect ratios without division. For a 200x100 source and
    // a 100x100 target, 20000 > 10000, so the source is wider: scale = 100/100 = 1.0 and dx = (100
    // - 200) * 0.5 = -50, which crops 50 px from each side.
    int scaledSourceWidth = toTransform.getWidth() * outHeight;
    int scaledSourceHeight = toTransform.getHeight() * outWidth;
    float dx = 0.0F;
    float scale;
    float dy;
    // Scale to fill the target and center the overflowing side
    if (scaledSourceWidth > scaledSourceHeight) {
      scale = (float) outHeight / toTransform.getHeight();
      dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
      dy = 0.0F;
    } else {
      scale = (float) outWidth / toTransform.getWidth();
      dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
    }
    matrix.setScale(scale, scale);
    // Adding 0.5 before the int cast rounds the offset to whole pixels, which holds for the
    // non-negative case. A 0.5 F offset becomes 1.
    matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
    // A source without a config falls back to ARGB_8888, so the pool is never asked for a null
    // config.
    Bitmap result = pool.get(outWidth, outHeight,
        toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
    result.setHasAlpha(toTransform.hasAlpha());
    DrawableLock.applyMatrix(toTransform, result, matrix);
    return result;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransform;
  }

  @Override
  public int hashCode() {
    // A constant hash fits equals, which treats every instance as equal.
    return -599754482;
  }
}
