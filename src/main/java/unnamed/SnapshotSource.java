package unnamed;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

/**
 * Source reading one cache entry; closing it releases that entry's reader count.
 */
public final class SnapshotSource extends ForwardingSource {
    public boolean closed;
    public final SnapshotCache cache;
    public final SnapshotEntry entry;

    public SnapshotSource(Source editor,
            SnapshotCache cache,
            SnapshotEntry entry) {
        super(editor);
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // Repeated close calls return here, so openCount drops only once per source.
        if (this.closed) {
            return;
        }
        this.closed = true;
        SnapshotCache cache = this.cache;
        SnapshotEntry entry = this.entry;
        // The decrement and the zombie check run under the cache lock so they see one consistent
        // state.
        synchronized (cache) {
            // the last reader hands a flagged entry back to the cache
            if (--entry.openCount == 0 && entry.zombie) {
                cache.evict(entry);
            }
        }
    }
}
