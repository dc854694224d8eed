/*
 * Caps how many bytes can be read or skipped after mark, so that reset can still rewind. limit is
 * Integer.MIN_VALUE when there is no cap. mark sets it to readlimit, and reset removes it. Each
 * read or skip first asks clampToLimit for an allowed size, then lowers the limit by the bytes
 * actually used through consume. For example, after mark(10) a read of 100 bytes asks for only 10;
 * if all 10 arrive, limit becomes 0 and the next read returns -1 until reset is called.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

/** An {@link java.io.InputStream} that wraps another {@link java.io.InputStream} up to a limit. */
public final class LimitedInputStream extends FilterInputStream {

    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(ExceptionCatchingInputStream exceptionCatchingInputStream) {
        super(exceptionCatchingInputStream);
    }

    /**
     * Returns -1 when the cap is used up, the request unchanged when there is no cap, or the
     * smaller of the request and the remaining cap: a request of 8 with 5 left gives 5.
     */
    public final long clampToLimit(long val) {
        int limit = this.limit;
        if (limit == 0) {
            return -1;
        }
        return limit == Integer.MIN_VALUE ? val : Math.min(val, limit);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        int limit = this.limit;
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(limit, super.available());
    }

    public final void consume(long amount) {
        int limit = this.limit;
        // An amount of -1 is an end-of-stream result from the wrapped read, so it does not lower
        // the limit.
        if (limit == Integer.MIN_VALUE || amount == -1) {
            return;
        }
        this.limit = (int) (limit - amount);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // The cap starts at readlimit so that no more bytes than the mark allows are read before
        // reset.
        this.limit = readlimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1L);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        // Rewinding to the mark removes the cap until the next mark.
        this.limit = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long byteCount) throws IOException {
        long clampToLimit = clampToLimit(byteCount);
        if (clampToLimit == -1) {
            return 0L;
        }
        long skip = super.skip(clampToLimit);
        consume(skip);
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int clampToLimit = (int) clampToLimit(length);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToLimit);
        consume(read);
        return read;
    }
}
