/*
 * Splices fixed bytes into a stream. The first two source bytes pass through, and output positions
 * 2 to 30 come from EXIF_HEADER. Position 31 is the orientation byte. None of these consume the
 * source, so the source resumes afterwards. bytesRead tracks the output position and decides which
 * source serves each read. Mark and reset are refused because nothing could rewind that counter.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Replaces the start of the stream with an EXIF header whose orientation byte sits at position 31.
 */
public final class ExifOrientationStream extends FilterInputStream {

    public static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int ORIENTATION_INDEX = 31;

    public final byte orientation;

    public int bytesRead;

    public ExifOrientationStream(InputStream inputStream, int i) {
        super(inputStream);

        // Only values from -1 through 8 are accepted; anything else fails at construction.
        if (i < -1 || i > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + i);
        }

        this.orientation = (byte) i;
    }

    @Override
    public final void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        int i = this.bytesRead;
        // Header bytes are masked with 255 so they come back as 0 to 255, like ordinary stream
        // bytes.
        int read = 2 <= i && i <= 31 ? i == 31 ? this.orientation : EXIF_HEADER[i - 2] & 255 : super.read();

        if (read != -1) this.bytesRead++;

        return read;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long skip(long j) throws IOException {
        long skip = super.skip(j);
        if (skip > 0) {
            this.bytesRead = (int) (this.bytesRead + skip);
        }
        return skip;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int i3;
        int i4 = this.bytesRead;
        if (i4 > 31) {
            i3 = super.read(bArr, i, i2);
        } else if (i4 == 31) {
            bArr[i] = this.orientation;
            i3 = 1;
        } else if (i4 < 2) {
            // Caps the read at the bytes left before position 2, so no header slot is ever filled
            // from the source. With bytesRead 0, at most 2 bytes are read.
            i3 = super.read(bArr, i, 2 - i4);
        } else {
            // Example: bytesRead 10 with length 50 copies min(21, 50) = 21 header bytes starting
            // at index 8, which leaves bytesRead at 31 for the orientation byte.
            i3 = Math.min(31 - i4, i2);
            System.arraycopy(EXIF_HEADER, i4 - 2, bArr, i, i3);
        }

        if (i3 > 0) this.bytesRead += i3;

        return i3;
    }
}
