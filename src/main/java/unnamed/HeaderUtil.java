package unnamed;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Asks each ImageTypeParser of the list in turn for the image type and returns the first known
 * one, or UNKNOWN. The source is rewound after every parser.
 */
public final class HeaderUtil {
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    private HeaderUtil() {
    }

    public static ImageType getType(List parsers, ByteBuffer buffer) throws IOException {
        for (Object parser : parsers) {
            ImageType type;
            try {
                type = ((ImageTypeParser) parser).getType(buffer);
            } finally {
                buffer.position(0);
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /** A stream without mark support is read through a buffer so it can be rewound. */
    public static ImageType getType(List parsers, InputStream stream, Object arrayPool) throws IOException {
        InputStream is = stream.markSupported() ? stream : new BufferedInputStream(stream);
        is.mark(MARK_READ_LIMIT);
        for (Object parser : parsers) {
            ImageType type;
            try {
                type = ((ImageTypeParser) parser).getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /** Each parser reads a fresh stream over the rewound file descriptor. */
    public static ImageType getType(List parsers, com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder, Object arrayPool) throws IOException {
        for (Object parser : parsers) {
            InputStream is = new BufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()));
            ImageType type;
            try {
                type = ((ImageTypeParser) parser).getType(is);
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
                rewinder.rewindAndGet();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
