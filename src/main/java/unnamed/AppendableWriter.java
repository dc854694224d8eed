/*
 * Adapts any Appendable to a Writer by forwarding characters directly, so close and flush have
 * nothing to do.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class AppendableWriter extends Writer {
    public final Appendable out;
    public final CharArraySequence buffer;

    public AppendableWriter(Appendable out) {
        this.out = out;
        this.buffer = new CharArraySequence();
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(char[] cbuf, int off, int len) throws IOException {
        // One wrapper is reused by swapping in the caller's array; the range end is off + len, so
        // off 2, len 3 appends indices 2 to 4.
        this.buffer.chars = cbuf;
        this.out.append(this.buffer, off, len + off);
    }

    @Override
    public final void write(int c) throws IOException {
        this.out.append((char) c);
    }
}
