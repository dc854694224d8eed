/*
 * Decodes a GIF held in a ByteBuffer into a result backed by a GifDrawable. handles requires that
 * animation is not disabled and that the header parsers identify a GIF. decode borrows a GifParser
 * from a shared pool, resets it onto a read-only little-endian view of the buffer, calls
 * decodeGif, and then returns the parser to the pool. decodeGif parses the header, picks a bitmap
 * config and a power-of-two sample size, decodes one frame, and wraps it in a GifFrameLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class GifBufferDecoder implements ResourceDecoder {
    public static final MediaImageHelper SHARED_IMAGE_HELPER = new MediaImageHelper(16);
    /**
     * Static, so every decoder shares the same parser pool; decode synchronizes on it while
     * borrowing and resetting a parser.
     */
    public static final ObjectPool2 SHARED_PARSER_POOL = new ObjectPool2(0);
    public final Context appContext;
    public final ArrayList parsers;
    public final MixedEventHandler provider;
    public final ObjectPool2 parserPool;
    public final MediaImageHelper bitmapPool;

    public GifBufferDecoder(Context context, ArrayList parsers, BitmapPool provider, Marker5 arrayPool) {
        this.appContext = context.getApplicationContext();
        this.parsers = parsers;
        this.bitmapPool = SHARED_IMAGE_HELPER;
        this.provider = new MixedEventHandler(5, provider, arrayPool);
        this.parserPool = SHARED_PARSER_POOL;
    }

    @Override 
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        // Because && short-circuits, a request with animation disabled is refused before the
        // header parsers run.
        return !((Boolean) options.get(DecodeOption.DISABLE_ANIMATION)).booleanValue() && HeaderUtil.getType(this.parsers, (ByteBuffer) source) == ImageHeaderParser$ImageType.GIF;
    }

    @Override 
    public final CacheResource decode(Object obj, int width, int height, DecodeOptions options) {
        GifParser parser;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        ObjectPool2 objectPool = this.parserPool;
        // A pooled parser still holds the previous buffer, block bytes and header, so all of them
        // are reset under the pool lock before reuse.
        synchronized (objectPool) {
            parser = (GifParser) objectPool.pool.poll();
            if (parser == null) {
                parser = new GifParser();
            }
            parser.data = null;
            Arrays.fill(parser.block, (byte) 0);
            parser.header = new LayoutCursor();
            parser.blockPosition = 0;
            // A read-only duplicate has its own position and byte order, so the caller's buffer
            // keeps its position and order.
            parser.data = byteBuffer.asReadOnlyBuffer();
            ((Buffer) parser.data).position(0);
            parser.data.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeGif(byteBuffer, width, height, parser, options);
        } finally {
            // Recycled in finally, so a parser is returned to the pool even when decodeGif throws.
            this.parserPool.recycle(parser);
        }
    }

    public final DecodeResult decodeGif(ByteBuffer byteBuffer, int i, int i2, GifParser gifParser, DecodeOptions options) {
        int logInterval = Constants.globalLogInterval;
        SystemClock.elapsedRealtimeNanos();
        try {
            LayoutCursor header = gifParser.parseHeader();
            // A header with no frames, or with a nonzero spanStart, yields null instead of an
            // exception.
            if (header.frameCount <= 0 || header.spanStart != 0) {
                if (Log.isLoggable("BufferGifDecoder", 2)) {
                    SystemClock.elapsedRealtimeNanos();
                }
                return null;
            }
            Bitmap.Config config = options.get(DecodeOption.BITMAP_FORMAT) == BitmapFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            // Example: with header.start 400, header.top 300 and a 100 by 100 target, min(300/100,
            // 400/100) is 3, and highestOneBit(3) gives sample size 2. If the image is smaller
            // than the target, min is 0 and the size becomes 1.
            int min = Math.min(header.top / i2, header.start / i);
            int max = Math.max(1, min == 0 ? 0 : Integer.highestOneBit(min));
            Log.isLoggable("BufferGifDecoder", 2);
            MediaImageHelper mediaImageHelper = this.bitmapPool;
            MixedEventHandler mixedEventHandler = this.provider;
            mediaImageHelper.getClass();
            GifFrameDecoder gifFrameDecoder = new GifFrameDecoder(mixedEventHandler, header, byteBuffer, max);
            gifFrameDecoder.setConfig(config);
            // Advances nextFrame by one modulo frameCount before decoding. frameCount is already
            // known to be positive here, so the modulo cannot divide by zero.
            gifFrameDecoder.nextFrame = (gifFrameDecoder.nextFrame + 1) % gifFrameDecoder.header.frameCount;
            Bitmap decodeNextFrame = gifFrameDecoder.decodeNextFrame();
            if (decodeNextFrame == null) {
                if (Log.isLoggable("BufferGifDecoder", 2)) {
                    SystemClock.elapsedRealtimeNanos();
                }
                return null;
            }
            // The decoded bitmap and the requested width and height go into the GifFrameLoader,
            // together with the Glide instance for the application context.
            DecodeResult decodeResult = new DecodeResult(new GifDrawable(new GifDrawableState(new GifFrameLoader(com.bumptech.glide.Glide.get(this.appContext), gifFrameDecoder, i, i2, decodeNextFrame))), 0);
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
            return decodeResult;
        } catch (Throwable th) {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
            throw th;
        }
    }
}
