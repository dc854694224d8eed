/*
 * Declares a byte source that can skip bytes, fill a buffer, and read short and int values.
 */
package unnamed;

public interface ByteReader {
    long skip(long count);

    int readInto(byte[] buffer, int length);

    short readShort() throws UnexpectedEndOfFileException;

    int readInt() throws UnexpectedEndOfFileException;
}
