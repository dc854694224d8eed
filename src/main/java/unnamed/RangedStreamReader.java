/*
 * Reads a forward-only InputStream in fixed-size chunks. The position field counts every byte
 * consumed so far. Each call first skips forward to the chunk's start and then copies or discards
 * the bytes up to its end. Because the stream is never rewound, chunks must be requested in
 * ascending index order. Any failure returns null: the range lies past total, the stream ends
 * early, or a read throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class RangedStreamReader {
    public final InputStream source;
    public final byte[] buffer = new byte[65536];
    public long position;

    public RangedStreamReader(InputStream inputStream) {
        this.source = inputStream;
    }

    // Reads the 10 MiB chunk at the given index; with blindSkip the chunk is consumed and an empty array returned.
    public final byte[] readChunk(int index, long total, boolean blindSkip) {
        try {
            long chunkSize = 10 * 1024 * 1024;
            // The int index is widened to long before multiplying, so large indexes do not
            // overflow; index 2 starts at 20,971,520.
            long startOffset = index * chunkSize;
            // The last chunk is clipped to total: with total 25 MiB and index 2, the range is 20
            // MiB to 25 MiB, a 5 MiB chunk.
            long endOffset = startOffset + Math.min(chunkSize, total - startOffset);
            // An index at or beyond the end gives an empty range; e.g. total 20 MiB with index 2
            // gives end == start.
            if (endOffset <= startOffset) {
                return null;
            }
            while (position < startOffset) {
                // Each read is capped by the 64 KiB buffer and by the distance left to the target
                // offset, so it never consumes past it.
                int readCount = source.read(buffer, 0, (int) Math.min(buffer.length, startOffset - position));
                if (readCount < 0) {
                    return null;
                }
                this.position += readCount;
            }
            if (blindSkip) {
                while (position < endOffset) {
                    int readCount = source.read(buffer, 0, (int) Math.min(buffer.length, endOffset - position));
                    if (readCount < 0) {
                        return null;
                    }
                    this.position += readCount;
                }
                // The empty array tells a successful skip apart from the null that signals
                // failure.
                return new byte[0];
            }
            java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream((int) (endOffset - startOffset));
            while (position < endOffset) {
                int readCount = source.read(buffer, 0, (int) Math.min(buffer.length, endOffset - position));
                if (readCount < 0) {
                    return null;
                }
                output.write(buffer, 0, readCount);
                position += readCount;
            }
            return output.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
