/*
 * Glide transformation that scales a bitmap to fit inside the target size using
 * TransformationUtils.fitCenter. Every instance behaves the same, so equality, hash and disk-cache
 * key are all constant.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** A bitmap transformation that fits the image into the target size, keyed by the FitCenter id. */
public final class FitCenterTransform extends BitmapTransformation {
  /**
   * These bytes are the only input to the disk cache key, so cached results match those keyed with
   * the same FitCenter identifier.
   */
  public static final byte[] ID_BYTES =
      ("com.bumptech.glide.load.resource.bitmap.FitCenter")
          .getBytes(CacheKey2.CHARSET);

  @Override
  public final Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // Any two instances are equal because the class has no per-instance settings.
    return o instanceof FitCenterTransform;
  }

  @Override
  public int hashCode() {
    // A fixed hash keeps hashCode consistent with equals, since all instances are equal.
    return 1572326941;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
