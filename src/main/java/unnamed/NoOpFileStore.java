/*
 * Implements FileStorage with nothing stored: getFile always returns null, and write and delete
 * ignore their arguments.
 */
package unnamed;

import java.io.File;

public final class NoOpFileStore implements FileStorage {
    @Override // unnamed.FileStorage
    public final File getFile(CacheKey2 key) {
        return null;
    }

    @Override // unnamed.FileStorage
    public final void write(CacheKey2 key, BitmapSourceHolder writer) {
    }

    @Override // unnamed.FileStorage
    public void delete(CacheKey2 key) {
    }
}
