package unnamed;

import java.io.File;

/**
 * Disk store of cached data by key; getFile returns null for a key it does not hold.
 */
public interface FileStorage {
    File getFile(CacheKey2 key);

    void write(CacheKey2 key, BitmapSourceHolder writer);

    void delete(CacheKey2 key);
}
