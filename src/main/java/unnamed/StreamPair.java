/*
 * Closeable that holds an okio source and sink tied to an OkHttp Exchange. Closing it does not
 * close either stream; it reports completion to the Exchange with a byte count of -1, two true
 * flags and no exception.
 */
package unnamed;

import java.io.Closeable;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.connection.Exchange;
import okio.BufferedSink;
import okio.BufferedSource;

public final class StreamPair implements Closeable {
    public final Exchange owner;
    public final BufferedSource source;
    public final BufferedSink sink;

    /**
     * source and sink are passed to Intrinsics.checkNotNullParameter by name before they are stored.
     */
    public StreamPair(BufferedSource bufferedSource, BufferedSink bufferedSink, Exchange exchange) {
        this.owner = exchange;
        Intrinsics.checkNotNullParameter(bufferedSource, "source");
        Intrinsics.checkNotNullParameter(bufferedSink, "sink");
        this.source = bufferedSource;
        this.sink = bufferedSink;
    }

    @Override
    public final void close() {
        this.owner.bodyComplete((long) -1, true, true, null);
    }
}
