/*
 * An okio Source that hands out bytes buffered in pendingBuffer, with all state guarded by the
 * pipe object's monitor. In blocking mode, a read waits on that monitor until data or an error
 * arrives. Each read adds to the byte count and sends a window update once enough bytes are
 * unacknowledged. close() discards pending bytes, returns their count to the connection window,
 * wakes any waiting reader and calls checkDone.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Headers;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class PipeSource implements Source {
    /**
     * Once set, every read throws "stream closed", even while bytes or an error are pending.
     */
    public boolean closed;
    public final JsonWriter pipe;
    public final long byteLimit;
    /**
     * When true, an empty buffer returns -1 at once instead of waiting, and stream errors are not
     * reported.
     */
    public boolean nonBlocking;
    public final Buffer spareBuffer = new Buffer();
    public final Buffer pendingBuffer = new Buffer();
    public Headers trailers;

    public PipeSource(JsonWriter jsonWriter, long j, boolean z) {
        this.pipe = jsonWriter;
        this.byteLimit = j;
        this.nonBlocking = z;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        long j;
        JsonWriter jsonWriter = this.pipe;
        // The closed flag and the clear are done under the same lock readers use. notifyAll wakes
        // a reader blocked in wait, so it sees the flag and throws.
        synchronized (jsonWriter) {
            this.closed = true;
            j = this.pendingBuffer.size();
            this.pendingBuffer.clear();
            jsonWriter.notifyAll();
        }
        // Discarded bytes are returned to the connection's window outside the lock. For example,
        // 300 unread bytes release 300.
        if (j > 0) {
            JsonWriter jsonWriter2 = this.pipe;
            byte[] bArr = TimeoutUtil.EMPTY_BYTES;
            jsonWriter2.connection.releaseWindow(j);
        }
        this.pipe.checkDone();
    }

    @Override // okio.Source
    public final long read(Buffer sink, long j) throws IOException {
        RuntimeChecks.checkNotNullParameter(sink, "sink");
        // Negative counts are rejected, while a count of zero is allowed.
        if (j < 0) {
            throw new IllegalArgumentException(StringHelper.builderOf("byteCount < 0: ", j).toString());
        }
        while (true) {
            JsonWriter jsonWriter = this.pipe;
            IOException iOException;
            boolean waited;
            long read;
            synchronized (jsonWriter) {
                jsonWriter.timeout.enter();
                try {
                    int errorCode;
                    synchronized (jsonWriter) {
                        errorCode = jsonWriter.errorCode;
                    }
                    // Only a blocking source reports errors. It uses the stored exception, or else
                    // builds a ResetStreamException from the code.
                    if (errorCode != 0 && !this.nonBlocking) {
                        iOException = jsonWriter.errorException;
                        if (iOException == null) {
                            int errorCode2;
                            synchronized (jsonWriter) {
                                errorCode2 = jsonWriter.errorCode;
                            }
                            StringHelper.validateCode(errorCode2);
                            iOException = new ResetStreamException(errorCode2);
                        }
                    } else {
                        iOException = null;
                    }
                    if (this.closed) {
                        throw new IOException("stream closed");
                    }
                    long size = this.pendingBuffer.size();
                    waited = false;
                    if (size > 0) {
                        Buffer buffer = this.pendingBuffer;
                        // Reads at most the requested count. For example, a request for 8192 bytes
                        // with 100 buffered returns 100.
                        read = buffer.read(sink, Math.min(j, buffer.size()));
                        long unacknowledged = (jsonWriter.readBytesTotal += read) - jsonWriter.readBytesAcknowledged;
                        // Send a window update once half of the receive window has been consumed
                        if (iOException == null && unacknowledged >= jsonWriter.connection.localSettings.getInitialWindowSize() / 2) {
                            jsonWriter.connection.writeWindowUpdate(jsonWriter.streamId, unacknowledged);
                            jsonWriter.readBytesAcknowledged = jsonWriter.readBytesTotal;
                        }
                    } else {
                        // A blocking read with no data and no error waits. Setting waited makes
                        // the outer loop start over after wakeup instead of returning -1.
                        if (!this.nonBlocking && iOException == null) {
                            try {
                                jsonWriter.wait();
                                waited = true;
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        }
                        read = -1;
                    }
                } catch (Throwable th) {
                    // The timeout is exited on both the normal and the exception path. A timed-out
                    // wait surfaces as the timeout's exception instead.
                    jsonWriter.timeout.exitAndThrowIfTimedOut();
                    throw th;
                }
                jsonWriter.timeout.exitAndThrowIfTimedOut();
            }
            if (waited) {
                // Every check is redone after a wakeup, so a spurious or unrelated notify just
                // leads to another wait.
                continue;
            }
            if (read != -1) {
                return read;
            }
            // An error is thrown only when no bytes were read, so data buffered before the error
            // is still delivered first.
            if (iOException != null) {
                throw iOException;
            }
            return -1;
        }
    }

    @Override // okio.Source
    public final Timeout timeout() {
        return this.pipe.timeout;
    }
}
