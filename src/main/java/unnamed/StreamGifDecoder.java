/*
 * Decodes a GIF supplied as an InputStream by reading the whole stream into a byte array and
 * passing it, wrapped in a ByteBuffer, to the held GifBufferDecoder. handles accepts a stream only
 * when animation is not disabled in the options and the header parsers, using the shared
 * ArrayPool, identify the data as a GIF.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements SourceDecoder {

    public final ArrayList parsers;
    public final GifBufferDecoder gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, GifBufferDecoder gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        InputStream source = (InputStream) obj;
        // When GifOptions.DISABLE_ANIMATION is true, this decoder declines the stream without
        // reading its header.
        if (((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue()) {
            return false;
        }
        return HeaderUtil.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Poolable decode(Object obj, int i, int i2, DecodeOptions options) {
        InputStream is = (InputStream) obj;
        // Reads in 16384-byte chunks into a growing buffer. The whole file is held in memory
        // before decoding starts.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] data;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int len = is.read(buffer);
                // read returns -1 only at end of stream, so a zero-length read just loops again.
                if (len == -1) break;
                baos.write(buffer, 0, len);
            }
            baos.flush();
            data = baos.toByteArray();
        } catch (IOException e) {
            // a failed read yields no resource
            Log.isLoggable("StreamGifDecoder", 5);
            data = null;
        }
        // A read failure returns null instead of a partially read image.
        if (data == null) {
            return null;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // The two size arguments and the options pass to the buffer decoder unchanged.
        return this.gifDecoder.decode(byteBuffer, i, i2, options);
    }
}
