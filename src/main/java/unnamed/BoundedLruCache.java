/*
 * Synchronized LRU cache with a size limit. Put wraps each value with its sizeOf weight in an
 * access-ordered LinkedHashMap and adds that weight to a running total in size. It then evicts the
 * least recently used entries until the total fits within maxSize. Subclasses may override sizeOf,
 * which counts 1 per entry by default, and entryRemoved, which is told of evicted, replaced and
 * rejected values.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedLruCache {
    /**
     * Sum of the stored weights, not the entry count. It equals the count only while sizeOf
     * returns 1.
     */
    public long size;
    public final long maxSize;

    public void entryRemoved(Object obj, Object obj2) {
    }

    public final synchronized Object get(Object obj) {
        Object obj2;
        IndexedValue indexedValue = (IndexedValue) this.map.get(obj);
        obj2 = indexedValue != null ? indexedValue.value : null;
        return obj2;
    }

    public int sizeOf(Object obj) {
        return 1;
    }

    // evicts least recently used entries until the total size is at most j
    public final synchronized void trimToSize(long j) {
        while (this.size > j) {
            // In an access-ordered map, iteration starts at the least recently used entry, so the
            // first entry is always the one evicted.
            Iterator iterator = this.map.entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            IndexedValue indexedValue = (IndexedValue) entry.getValue();
            // The position field holds the weight recorded at put time, so eviction subtracts
            // exactly what was added.
            this.size -= indexedValue.position;
            Object key = entry.getKey();
            iterator.remove();
            entryRemoved(key, indexedValue.value);
        }
    }

    /**
     * The true flag makes the map access-ordered, so each get moves its entry to the most recently
     * used end.
     */
    public final LinkedHashMap map = new LinkedHashMap(100, 0.75f, true);

    public BoundedLruCache(long j) {
        this.maxSize = j;
    }

    public final synchronized Object put(Object obj, Object obj2) {
        IndexedValue indexedValue;
        int sizeOf = sizeOf(obj2);
        long j = sizeOf;
        long j2 = this.maxSize;
        Object obj3 = null;
        // A value whose weight reaches maxSize is never stored. It is reported to entryRemoved and
        // put returns null. For example, with maxSize 1 and the default weight of 1, every put is
        // rejected.
        if (j >= j2) {
            entryRemoved(obj, obj2);
            return null;
        }
        // A null value is stored as a null wrapper and adds nothing to size.
        if (obj2 != null) {
            this.size += j;
        }
        LinkedHashMap linkedHashMap = this.map;
        if (obj2 == null) {
            indexedValue = null;
        } else {
            indexedValue = new IndexedValue(obj2, sizeOf);
        }
        IndexedValue indexedValue2 = (IndexedValue) linkedHashMap.put(obj, indexedValue);
        if (indexedValue2 != null) {
            this.size -= indexedValue2.position;
            // Replacing a value with an equal one is not reported as a removal. The old weight is
            // still subtracted, since the new weight was already added.
            if (!indexedValue2.value.equals(obj2)) {
                entryRemoved(obj, indexedValue2.value);
            }
        }
        // Trimming runs after the old weight is removed, so a replacement alone does not evict
        // other entries.
        trimToSize(this.maxSize);
        if (indexedValue2 != null) {
            obj3 = indexedValue2.value;
        }
        return obj3;
    }
}
