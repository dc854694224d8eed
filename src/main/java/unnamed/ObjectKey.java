/*
 * Wraps any non-null object as a cache key. Equality and hash come from the wrapped object, and
 * the disk cache digest is fed the bytes of its toString in CacheKey2.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey2 {
    public final Object object;

    public ObjectKey(Object obj) {
        RuntimeSupport.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override // unnamed.CacheKey2
    public final boolean equals(Object obj) {
        // Only another ObjectKey can be equal; a bare object equal to the wrapped one is not.
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override // unnamed.CacheKey2
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }

    @Override // unnamed.CacheKey2
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two keys whose objects are unequal but print the same string feed identical bytes to the
        // digest.
        messageDigest.update(this.object.toString().getBytes(CacheKey2.CHARSET));
    }
}
