/*
 * Lazily creates one value and keeps it in a volatile field, using double-checked locking.
 * getDiskCache builds a file-backed cache, while get asks the source provider. Both methods share
 * the field, so whichever runs first fixes what the other returns.
 */
package unnamed;

import java.io.File;

public final class LazyDiskCache implements ValueProvider2
{
    public volatile Object diskCache;
    public final Object contextSource;

    public LazyDiskCache(final Object contextSource) {
        this.contextSource = contextSource;
    }

    public FileStorage getDiskCache() {
        if ((FileStorage) this.diskCache == null) {
            synchronized (this) {
                if ((FileStorage) this.diskCache == null) {
                    final File cacheDir = ((ConnectivityManagerProvider) ((MatrixHolder) this.contextSource).payload).context.getCacheDir();
                    File file;
                    // With no cache directory, or a folder that can't be created, a NoOpFileStore
                    // is used instead, so the result is never null.
                    if (cacheDir == null) {
                        file = null;
                    }
                    else {
                        file = new File(cacheDir, "image_manager_disk_cache");
                    }
                    this.diskCache = file != null && (file.isDirectory() || file.mkdirs()) ? new DiskFileStore(file) : null;
                }
                if ((FileStorage) this.diskCache == null) {
                    this.diskCache = new NoOpFileStore();
                }
            }
        }
        return (FileStorage) this.diskCache;
    }

    @Override
    public Object get() {
        if (this.diskCache == null) {
            synchronized (this) {
                if (this.diskCache == null) {
                    // The source's value is fetched once and reused on later calls.
                    final Object get = ((ValueProvider2)this.contextSource).get();
                    RuntimeSupport.checkNotNull(get, "Argument must not be null");
                    this.diskCache = get;
                }
            }
        }
        return this.diskCache;
    }
}
