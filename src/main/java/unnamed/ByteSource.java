package unnamed;

import java.io.IOException;

/**
 * Reads an image header: big-endian 16-bit and 8-bit values, skips, and blocks of bytes.
 */
public interface ByteSource {
    int read(byte[] buffer, int byteCount) throws IOException;

    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    long skip(long total) throws IOException;
}
