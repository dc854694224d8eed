package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Option;

/**
 * An instance of {@link Option.CacheKeyUpdater} that ignores the key and digest and does no work.
 */
public final class NoOpKeyUpdater implements Option.CacheKeyUpdater {
    /**
     * Leaves the digest untouched, so this key and value add nothing to the cache key.
     */
    @Override
    public void update(
            @NonNull byte[] key,
            @NonNull Object o,
            @NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
