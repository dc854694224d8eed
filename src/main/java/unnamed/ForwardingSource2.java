/*
 * Base for okio Sources that read an HTTP body from HttpConnection's shared source. Each instance
 * wraps that source's timeout in its own ForwardingTimeout so it can be detached when the body
 * ends. If read hits an I/O failure, it stops new exchanges on the connection's tracker and ends
 * input before rethrowing the same exception.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSource2 implements Source {
    public final HttpConnection connection;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ForwardingSource2(HttpConnection httpConnection) {
        this.connection = httpConnection;
        this.timeout = new ForwardingTimeout(httpConnection.source.timeout());
    }

    public final void endOfInput() {
        HttpConnection httpConnection = this.connection;
        int i = httpConnection.state;
        // A second call after reaching state 6 does nothing. Only state 5 may advance, and any
        // other state throws.
        if (i == 6) {
            return;
        }
        if (i != 5) {
            throw new IllegalStateException("state: " + httpConnection.state);
        }
        HttpConnection.detachTimeout(httpConnection, this.timeout);
        httpConnection.state = 6;
    }

    @Override
    public long read(Buffer buffer, long j) {
        HttpConnection httpConnection = this.connection;
        Intrinsics.checkNotNullParameter(buffer, "sink");
        try {
            return httpConnection.source.read(buffer, j);
        } catch (IOException e) {
            httpConnection.tracker.noNewExchanges();
            // If the state is neither 5 nor 6, the IllegalStateException thrown here propagates in
            // place of the IOException.
            endOfInput();
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original exception leaves unwrapped. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
