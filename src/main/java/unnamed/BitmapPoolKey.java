/*
 * A pool key that identifies bitmaps by byte size and Bitmap.Config. Equality and hashing use only
 * these two fields, so two separate key objects with the same values match the same entry.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPoolKey implements Payload {
    public final ObjectPool pool;
    public Bitmap.Config config;
    public int size;

    public BitmapPoolKey(ObjectPool pool) {
        this.pool = pool;
    }

    @Override
    public final void offer() {
        // Returns this key object to the pool it was built with, so the instance can be reused
        // with new values.
        this.pool.recycle(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BitmapPoolKey) {
            BitmapPoolKey key = (BitmapPoolKey) other;
            if (this.size == key.size && CharArrayHolder.equalsNullSafe(this.config, key.config)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a size of 100 with a null config hashes to 3100 + 0 = 3100.
        int result = this.size * 31;
        Bitmap.Config config = this.config;
        int hash = 0;
        if (config != null) {
            hash = config.hashCode();
        }

        return result + hash;
    }

    @Override
    public final String toString() {
        return StringUtil.describe(this.size, this.config);
    }
}
