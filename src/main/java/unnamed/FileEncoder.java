package unnamed;

import java.io.File;

/**
 * Contract for writing an object to a file with given options.
 */
public interface FileEncoder {

  /** Encodes the given data into the given file and reports whether it succeeded. */
  boolean encode(Object data, File file, DecodeOptions options);
}
