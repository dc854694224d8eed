/*
 * Pairs an okio ByteString with an int offset, checking the ByteString through
 * RuntimeChecks.checkNotNullParameter before storing it.
 */
package unnamed;

import okio.ByteString;

public final class DataChunk {

    public final ByteString data;

    public final int offset;

    public DataChunk(ByteString byteString, int i) {
        RuntimeChecks.checkNotNullParameter(byteString, "data");
        this.offset = i;
        this.data = byteString;
    }
}
