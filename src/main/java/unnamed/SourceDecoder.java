package unnamed;

import java.io.IOException;

/** Decodes a source object with the given options. */
public interface SourceDecoder {

  /**
   * Reports whether this decoder accepts the source under these options.
   */
  boolean handles(Object source, DecodeOptions options) throws IOException;

  Poolable decode(Object source, int width, int height, DecodeOptions options)
      throws IOException;
}
