package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A URL model for image loads; two models are equal when their URL strings are equal.
 */
public final class UrlModel implements CacheKey2 {
    public final String url;

    public UrlModel(String url) {
        this.url = Objects.requireNonNull(url, "Argument must not be null");
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UrlModel && this.url.equals(((UrlModel) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.url.getBytes(CacheKey2.CHARSET));
    }
}
