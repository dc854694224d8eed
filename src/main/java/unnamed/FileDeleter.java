/*
 * Deletes a file, with a shared DefaultFileDeleter as the default.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileDeleter {

    DefaultFileDeleter DEFAULT = new DefaultFileDeleter();

    /**
     * Failures are reported by throwing IOException.
     */
    void delete(File file) throws IOException;
}
