/*
 * Declares parsing of image headers from either a ByteBuffer or an InputStream. Two parse methods
 * return an int and take a Glide ArrayPool, and two getType methods return Glide's ImageType and
 * may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    int parseBuffer(ByteBuffer byteBuffer, ArrayPool bufferPool);

    int parseStream(InputStream inputStream, ArrayPool bufferPool);

    @NonNull
    ImageHeaderParser.ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException;

    @NonNull
    ImageHeaderParser.ImageType getType(@NonNull InputStream is) throws IOException;
}
