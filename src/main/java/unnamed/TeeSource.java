/*
 * Reads from a source and copies every byte read into a sink, so the caller and the sink receive
 * the same data. End of input closes the sink, while a read failure, or a close that cannot skip
 * the rest, aborts streamCall instead. The closed flag lets only one of these endings take effect.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class TeeSource implements Source {
    public final BufferedSource source;
    public final SinkBody streamCall;
    public final BufferedSink sink;
    public boolean closed;

    public TeeSource(BufferedSource bufferedSource, SinkBody sinkBody, BufferedSink bufferedSink) {
        this.source = bufferedSource;
        this.streamCall = sinkBody;
        this.sink = bufferedSink;
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            byte[] bytes = TimeoutUtil.bytes;
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            boolean trySkip = false;
            try {
                // An IOException from trySkip is treated like a false result, so the stream call
                // is aborted.
                trySkip = TimeoutUtil.trySkip(this, 100);
            } catch (IOException ignored) {
            }
            // Abort unless the rest of the source could be skipped.
            if (!trySkip) {
                this.closed = true;
                this.streamCall.abort();
            }
        }
        // The underlying source is closed in every case, whether or not the stream call was
        // aborted.
        this.source.close();
    }

    @Override
    public final long read(Buffer buffer, long j) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "sink");
        long read;
        try {
            read = this.source.read(buffer, j);
        } catch (IOException e) {
            // Aborts at most once before rethrowing the original exception.
            if (!this.closed) {
                this.closed = true;
                this.streamCall.abort();
            }
            throw e;
        }
        BufferedSink bufferedSink = this.sink;
        if (read != -1) {
            // The bytes just read sit at the end of buffer, so copying from size minus read takes
            // exactly them. For example, with 10 bytes already present and 6 read, offsets 10 to
            // 15 are copied.
            buffer.copyTo(bufferedSink.getBuffer(), buffer.size() - read, read);
            // Only complete segments are emitted, so a small read can stay in the sink's buffer
            // until the sink is closed.
            bufferedSink.emitCompleteSegments();
            return read;
        }
        // End of input closes the sink once; later -1 reads return without touching it.
        if (!this.closed) {
            this.closed = true;
            bufferedSink.close();
        }
        return -1L;
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }
}
