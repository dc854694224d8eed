/*
 * Returns the stream's internal buffer array itself; only the first size() bytes hold written
 * data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte[] buf() {
        byte[] buf = this.buf;
        Intrinsics.checkNotNullExpressionValue(buf, "buf");
        return buf;
    }

    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }
}
