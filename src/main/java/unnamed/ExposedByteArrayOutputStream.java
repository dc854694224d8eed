package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * Returns the internal array itself. Only the first size() bytes hold written data.
     */
    public final byte[] buf() {
        byte[] buf = this.buf;
        iOg.Onr(buf, "buf");
        return buf;
    }

    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }
}
