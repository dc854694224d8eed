/*
 * Edits one cache entry under the FileCache's lock. newSink hands out writers for the entry's
 * dirty files, and commit or abort ends the edit by calling the cache's completeEdit with true or
 * false. An editor only acts while the entry still names it as currentEditor; otherwise its sinks
 * discard data. After commit or abort, done is true, and any further commit, abort or newSink
 * throws IllegalStateException.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.jvm.internal.Intrinsics;
import okio.Okio;
import okio.Sink;

public final class CacheEditor {
    public boolean done;
    public final FileCache cache;
    public final SnapshotEntry entry;
    /**
     * Per-file flags set by newSink. The array is null for an entry that is already readable and
     * has two slots otherwise.
     */
    public final boolean[] written;

    /**
     * Only an entry that is not yet readable gets the flags array. For such an entry, newSink
     * indices beyond 1 would fall outside it.
     */
    public CacheEditor(FileCache fileCache, SnapshotEntry snapshotEntry) {
        boolean[] flags;
        this.cache = fileCache;
        this.entry = snapshotEntry;
        if (snapshotEntry.readable) {
            flags = null;
        } else {
            // Only a null check on the cache.
            fileCache.getClass();
            flags = new boolean[2];
        }
        this.written = flags;
    }

    public final void abort() {
        FileCache fileCache = this.cache;
        synchronized (fileCache) {
            if (!this.done) {
                // Only the entry's current editor reports the failure to the cache; a stale editor
                // just marks itself done.
                if (Intrinsics.areEqual(this.entry.currentEditor, this)) {
                    fileCache.completeEdit(this, false);
                }
                this.done = true;
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    public final Sink newSink(int i) {
        Sink blackhole;
        FileCache fileCache = this.cache;
        synchronized (fileCache) {
            if (!this.done) {
                if (Intrinsics.areEqual(this.entry.currentEditor, this)) {
                    boolean z = this.entry.readable;
                    if (!z) {
                        boolean[] zArr = this.written;
                        Intrinsics.checkNotNull(zArr);
                        zArr[i] = true;
                    }
                    File file = (File) this.entry.dirtyFiles.get(i);
                    Sink sink;
                    try {
                        sink = ((DefaultFileDeleter) fileCache.fileSystem).sink(file);
                    } catch (FileNotFoundException unused) {
                        return Okio.blackhole();
                    }
                    // The file sink is wrapped together with a handler built from this cache and
                    // this editor.
                    return new ErrorCatchingSink(sink, new ExceptionCallbackHandler(fileCache, this));
                }
                // An editor that no longer owns the entry gets a discarding sink.
                blackhole = Okio.blackhole();
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }
        return blackhole;
    }

    /**
     * Does nothing if this editor no longer owns the entry. Otherwise it either flags the entry as
     * detached or, when the cache completes on detach, ends the edit as failed at once. It never
     * sets done.
     */
    public final void detach() {
        SnapshotEntry snapshotEntry = this.entry;
        if (!Intrinsics.areEqual(snapshotEntry.currentEditor, this)) {
            return;
        }
        FileCache fileCache = this.cache;
        if (!fileCache.completeOnDetach) {
            snapshotEntry.detached = true;
        } else {
            fileCache.completeEdit(this, false);
        }
    }

    public final void commit() {
        FileCache fileCache = this.cache;
        synchronized (fileCache) {
            if (!this.done) {
                if (Intrinsics.areEqual(this.entry.currentEditor, this)) {
                    fileCache.completeEdit(this, true);
                }
                this.done = true;
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }
    }
}
