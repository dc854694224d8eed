/*
 * Weakly references a ResourceEntry under a cache key. It is registered with a reference queue, so
 * the key can still be read from it after collection.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakTargetRef extends WeakReference<ResourceEntry> {
    public final CacheKey2 key;
    public ResourceHandle resource;
    public final boolean cacheable;

    public WeakTargetRef(CacheKey2 cacheKey2, ResourceEntry resourceEntry, ReferenceQueue referenceQueue) {
        super(resourceEntry, referenceQueue);
        RuntimeSupport.checkNotNull(cacheKey2, "Argument must not be null");
        this.key = cacheKey2;
        // The cacheable flag is copied now because the referent may be cleared later; resource
        // starts empty.
        this.cacheable = resourceEntry.cacheable;
        this.resource = null;
    }
}
