/*
 * Size-bounded LRU cache of Poolable resources that recycles entries through its owner's recycler
 * when they are removed.
 */
package unnamed;

public final class ResourceSizeEvictor extends BoundedLruCache {

    public ResourceEngine owner;

    @Override // unnamed.BoundedLruCache
    public final void entryRemoved(Object obj, Object obj2) {
        Poolable resource = (Poolable) obj2;
        ResourceEngine resourceEngine = this.owner;
        // Removal does nothing until owner is assigned, and it skips null values.
        if (resourceEngine == null || resource == null) {
            return;
        }
        resourceEngine.resourceRecycler.recycle(resource, true);
    }

    @Override // unnamed.BoundedLruCache
    public final int sizeOf(Object obj) {
        Poolable resource = (Poolable) obj;
        if (resource == null) {
            // A null value counts as 1 instead of 0, so every entry still uses up some of the byte
            // budget.
            return 1;
        }
        return resource.getSize();
    }

    public ResourceSizeEvictor(long j) {
        super(j);
    }
}
