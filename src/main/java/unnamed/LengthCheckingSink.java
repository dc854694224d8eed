/*
 * Wraps a sink so that a request body of known length cannot be written long or closed short, and
 * reports the end of the body to the exchange. An expected length of -1 disables both length
 * checks. Write, flush and close route each IOException through failed, which reports to the
 * exchange once.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.internal.connection.Exchange;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class LengthCheckingSink extends ForwardingSink {
    public final Exchange exchange;
    public final long expectedLength;
    public long bytesWritten;
    public boolean closed;
    public boolean errorReported;

    public LengthCheckingSink(Exchange exchange, Sink delegate, long expectedLength) {
        super(delegate);
        this.exchange = exchange;
        this.expectedLength = expectedLength;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // The check runs before writing: with 100 expected and 90 written, a 20-byte write throws
        // "expected 100 bytes but received 110" and writes nothing.
        if (expectedLength != -1L && bytesWritten + byteCount > expectedLength) {
            throw new ProtocolException("expected " + expectedLength
                    + " bytes but received " + (bytesWritten + byteCount));
        }
        try {
            super.write(source, byteCount);
            // The count grows only after the delegate accepts the bytes.
            bytesWritten += byteCount;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            super.flush();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        // Set before the checks, so a second close returns at once even after a short-body error.
        closed = true;
        if (expectedLength != -1L && bytesWritten != expectedLength) {
            throw new ProtocolException("unexpected end of stream");
        }
        try {
            super.close();
            // A clean close reports completion with no error.
            failed(null);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    // Reports completion (or the error) to the exchange only once.
    public final IOException failed(IOException e) {
        // After the first report, the given exception is returned as it is and the exchange is not
        // told again.
        if (errorReported) return e;
        errorReported = true;
        return exchange.bodyComplete(bytesWritten, false, true, e);
    }
}
