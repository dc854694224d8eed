package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.Okio;
import okio.Sink;

/**
 * File operations on the local file system.
 */
public final class DefaultFileDeleter implements FileDeleter {
    @Override
    public void delete(File file) throws IOException {
        // A file that is already gone counts as deleted.
        if (!file.delete() && file.exists()) {
            throw new IOException("failed to delete " + file);
        }
    }

    // Opens the file for writing, creating its parent directories when they are missing.
    public Sink sink(File file) throws FileNotFoundException {
        try {
            return Okio.sink(file);
        } catch (FileNotFoundException e) {
            file.getParentFile().mkdirs();
            return Okio.sink(file);
        }
    }
}
