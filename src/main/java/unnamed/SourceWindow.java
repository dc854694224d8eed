/*
 * Pairs a BufferedSource with a mutable limit on how many bytes to buffer.
 */
package unnamed;

import okio.BufferedSource;

public final class SourceWindow {
    public final BufferedSource source;
    public long maxBufferBytes;

    public SourceWindow(BufferedSource source) {
        // A null source is rejected here with an exception.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        // Default limit of 262144 bytes, i.e. 256 KiB; callers may change it later.
        this.maxBufferBytes = 262144L;
    }
}
