/*
 * Holds the key, sequence number and open sources of one cache entry, and closing it closes all of
 * those sources.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

import okio.Source;

public final class CacheSnapshot implements Closeable {
    public final SnapshotCache editor;
    public final String key;
    public final long sequence;
    public final ArrayList sources;

    public CacheSnapshot(SnapshotCache cache, String key, long sequence, ArrayList sources, long[] lengths) {
        // key and lengths both go to NullChecks.checkNotNull, but lengths is not stored.
        NullChecks.checkNotNull(key, "key");
        NullChecks.checkNotNull(lengths, "lengths");
        this.editor = cache;
        this.key = key;
        this.sequence = sequence;
        this.sources = sources;
    }

    @Override
    public final void close() {
        ArrayList sources = this.sources;
        int size = sources.size();
        int i = 0;
        // Each element is cast to an okio Source and closed through TimeoutUtil.closeQuietly, in
        // list order.
        while (i < size) {
            Object source = sources.get(i);
            i++;
            TimeoutUtil.closeQuietly((Source) source);
        }
    }
}
