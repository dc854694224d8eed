/*
 * Wraps a RecyclableBufferedInputStream and forwards every stream call to it. Before rethrowing,
 * each read or skip stores its IOException in the exception field. The delegate field must be set
 * before use, since every method dereferences it. available, close, mark and reset forward their
 * calls without recording failures.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ExceptionCatchingInputStream extends InputStream {

    public static final ArrayDeque POOL = new ArrayDeque(0);

    /**
     * Holds the most recent IOException from a read or skip. It is never reset here, so the last
     * failure stays visible after later successful reads.
     */
    public IOException exception;

    public RecyclableBufferedInputStream delegate;

    @Override
    public final int available() throws IOException {
        return delegate.available();
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final void mark(int i) {
        delegate.mark(i);
    }

    @Override
    public final boolean markSupported() {
        // Dereferencing the delegate makes a null delegate fail here as well. The method then
        // reports mark support whatever the delegate itself supports.
        delegate.getClass();
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            // Keeps the catch clause valid where the delegate declares no IOException.
            if (false) {
                throw (IOException) null;
            }
            return delegate.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return delegate.skip(j);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return delegate.read(bArr);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return delegate.read(bArr, i, i2);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
