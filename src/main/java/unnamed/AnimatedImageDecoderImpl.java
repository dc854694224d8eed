/*
 * Checks whether an image source is an animated WebP, or an animated AVIF on API S and above, and
 * decodes matching sources through the platform ImageDecoder. The mode fixed at construction picks
 * the source type: 0 means a ByteBuffer, and any other value means an InputStream. Both handles
 * and decode cast the source to that type. The header lookup uses two values from the shared
 * downsampler: its primary field as a list and its secondary field as an ArrayPool.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

// Decodes animated WebP and AVIF images
public final class AnimatedImageDecoderImpl implements SourceDecoder {
    public final MixedEventHandler downsampler;
    /**
     * 0 selects ByteBuffer sources and every other value selects InputStream sources, in both
     * handles and decode.
     */
    public final int mode;

    public AnimatedImageDecoderImpl(MixedEventHandler downsampler, int mode) {
        this.mode = mode;
        this.downsampler = downsampler;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                ImageHeaderParser.ImageType type = HeaderUtil.getType(
                        (ArrayList) this.downsampler.primary, buffer);
                // AVIF is accepted only from API S up, so an ANIMATED_AVIF buffer on API 30
                // returns false here.
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            default:
                InputStream stream = (InputStream) source;
                MixedEventHandler downsampler = this.downsampler;
                type = HeaderUtil.getType(
                        (ArrayList) downsampler.primary, stream, (ArrayPool) downsampler.secondary);
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
        }
    }

    @Override
    public final Poolable decode(Object source, int width, int height, DecodeOptions options)
            throws IOException {
        switch (this.mode) {
            case 0:
                return MixedEventHandler.decodeAnimated(
                        ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // ImageDecoder.createSource is given a ByteBuffer on this path, so the stream is
                // read into a buffer first.
                return MixedEventHandler.decodeAnimated(
                        ImageDecoder.createSource(ByteBufferUtil.readToBuffer((InputStream) source)),
                        width,
                        height,
                        options);
        }
    }
}
