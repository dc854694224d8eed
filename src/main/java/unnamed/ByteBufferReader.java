/*
 * Wraps a ByteBuffer as a rewindable byte source. Each read takes unsigned bytes from the current
 * position, skip and readInto stop at the buffer's end, and rewindAndGet moves the position back
 * to zero and returns the same buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import com.bumptech.glide.load.data.DataRewinder;

public final class ByteBufferReader implements DataRewinder, ByteReader {
    public final ByteBuffer buffer;

    public ByteBufferReader(ByteBuffer byteBuffer, int mode) {
        switch (mode) {
            case 1:
                // Mode 1 reads the buffer as big-endian
                this.buffer = byteBuffer;
                // Sets the order on the caller's buffer itself.
                byteBuffer.order(ByteOrder.BIG_ENDIAN);
                return;
            default:
                this.buffer = byteBuffer;
                return;
        }
    }

    @Override
    public final int readInt() throws UnexpectedEndOfFileException {
        // The left read runs first, so bytes 0x12 then 0x34 give 0x1234.
        return (readShort() << 8) | readShort();
    }

    @Override
    public final short readShort() throws UnexpectedEndOfFileException {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.remaining() >= 1) {
            return (short) (byteBuffer.get() & 255);
        }
        throw new UnexpectedEndOfFileException();
    }

    @Override
    public final long skip(long j) {
        ByteBuffer byteBuffer = this.buffer;
        // With 10 bytes left, skip(25) moves 10 and returns 10.
        int min = (int) Math.min(byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    @Override
    public final int readInto(byte[] bArr, int i) {
        ByteBuffer byteBuffer = this.buffer;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            // -1 signals that no bytes are left or that zero were asked for; bytes always go into
            // the array from index 0 onward.
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public final Object rewindAndGet() {
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public final void cleanup() {
    }
}
