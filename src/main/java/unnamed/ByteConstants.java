/*
 * Keeps a fixed byte sequence, built once from hex, as a shared constant.
 */
package unnamed;

import okio.ByteString;

public abstract class ByteConstants {
    public static final ByteString HEADER_BYTES = ByteString.Companion.decodeHex("000000ffff");
}
