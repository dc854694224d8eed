/*
 * Wraps an HTTP response body source to keep the exchange informed. It sends the body-start event
 * once, counts the bytes read and enforces the declared length. It also tells the exchange exactly
 * once when the body ends, fails or is closed.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.internal.connection.Exchange;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ResponseBodySource extends ForwardingSource {

    public boolean closed;
    public boolean completed;
    public long bytesRead;
    public final Exchange call;
    /**
     * -1 means the length is unknown, which turns off both the overflow check and early
     * completion.
     */
    public final long contentLength;
    public boolean pendingStart;

    public ResponseBodySource(Exchange call, Source source, long contentLength) {
        super(source);
        this.call = call;
        this.contentLength = contentLength;
        this.pendingStart = true;
        // If the body is empty, there will never be a call to read(); read complete immediately.
        if (contentLength == 0) {
            complete(null);
        }
    }

    public final IOException complete(IOException ioe) {
        // Only the first outcome is reported, and later calls return their exception unchanged;
        // otherwise the caller throws whatever bodyComplete returns.
        if (completed) return ioe;
        completed = true;

        // Report the body start if no read has reported it yet
        if (ioe == null && pendingStart) {
            pendingStart = false;
            call.getEventListener$okhttp().responseBodyStart(call.getCall$okhttp());
        }
        return call.bodyComplete(bytesRead, true, false, ioe);
    }

    @Override
    public final void close() throws IOException {
        if (closed) return;
        closed = true;
        try {
            super.close();
            complete(null);
        } catch (IOException e) {
            // If closing the delegate fails, that failure is reported and thrown; on success,
            // completion is reported after the delegate is closed.
            throw complete(e);
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        try {
            long read = delegate().read(sink, byteCount);
            if (pendingStart) {
                pendingStart = false;
                call.getEventListener$okhttp().responseBodyStart(call.getCall$okhttp());
            }
            if (read == -1L) {
                complete(null);
                return -1L;
            }
            long newRead = bytesRead + read;
            long contentLength = this.contentLength;
            // For example, with 100 bytes declared, 90 already read and a 20-byte read, the total
            // of 110 exceeds 100; the resulting ProtocolException is an IOException, so it is
            // routed through complete below.
            if (contentLength != -1L && newRead > contentLength) {
                throw new ProtocolException("expected " + contentLength + " bytes but received " + newRead);
            }
            bytesRead = newRead;
            // Reaching the declared length completes the body without waiting for -1.
            if (newRead == contentLength) {
                complete(null);
            }
            return read;
        } catch (IOException e) {
            throw complete(e);
        }
    }

}
