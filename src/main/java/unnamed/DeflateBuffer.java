/*
 * Pairs an in-memory okio Buffer with a DeflaterSink that writes into it, so bytes written to
 * deflaterSink arrive compressed in buffer; close closes the sink.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Sink;

public final class DeflateBuffer implements Closeable {

    public final boolean raw;

    public final Buffer buffer;

    public final Deflater deflater;

    public final DeflaterSink deflaterSink;

    @Override
    public final void close() throws IOException {
        this.deflaterSink.close();
    }

    public DeflateBuffer(boolean raw) {
        this.raw = raw;
        this.buffer = new Buffer();
        // Level -1 selects the default compression, and nowrap true omits the zlib header and
        // checksum.
        this.deflater = new Deflater(-1, true);
        this.deflaterSink = new DeflaterSink((Sink) this.buffer, this.deflater);
    }
}
