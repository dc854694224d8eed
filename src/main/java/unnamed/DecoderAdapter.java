/*
 * ResourceDecoder whose behaviour depends on kind and on the two objects it holds. Kind 0
 * delegates to an inner decoder and wraps each non-null result with the given Resources. Kind 1
 * accepts only android.resource Uris, loads a drawable and converts it to a bitmap through a
 * BitmapPool. Any other kind accepts every input and decodes an InputStream through a Downsampler.
 * The meaning of inner and extra is set by kind, so a mismatched pair fails with a
 * ClassCastException on first use.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class DecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final Object inner;
    public final Object extra;

    public DecoderAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.inner = obj;
        this.extra = obj2;
    }

    /**
     * Shortcut for kind 0: extra is the Resources used for wrapping, and inner is the decoder
     * being delegated to.
     */
    public DecoderAdapter(Resources resources, ResourceDecoder resourceDecoder) {
        this.kind = 0;
        this.extra = resources;
        this.inner = resourceDecoder;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return ((ResourceDecoder) this.inner).handles(obj, options);
            case 1:
                return "android.resource".equals(((Uri) obj).getScheme());
            default:
                return true;
        }
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        ResourceWrapper bitmapResource;
        switch (this.kind) {
            case 0:
                DecodedResource resource = ((ResourceDecoder) this.inner).decode(obj, i, i2, options);
                Resources resources = (Resources) this.extra;
                if (resource == null) {
                    return null;
                }
                return new ResourceWrapper(resources, resource);
            case 1:
                Uri uri = (Uri) obj;
                DecodedResource load = ((UriLoader) this.inner).load(uri, options);
                if (load == null) {
                    bitmapResource = null;
                } else {
                    // The pool from extra, the loaded drawable and the requested width i and
                    // height i2 are passed on; a null load gives a null result.
                    bitmapResource = RuntimeSupport.drawableToBitmap((BitmapPool) this.extra, (Drawable) ((DecodeResult) load).get(), i, i2);
                }
                return bitmapResource;
            default: {
                InputStream inputStream = (InputStream) obj;
                InputDelegate illegalStateIgnoringInputStream;
                boolean ownsStream;
                // A stream that is already an InputDelegate belongs to the caller and is reused as
                // is. Any other stream is wrapped here, and only such a wrapper is released
                // afterwards.
                if (inputStream instanceof InputDelegate) {
                    illegalStateIgnoringInputStream = (InputDelegate) inputStream;
                    ownsStream = false;
                } else {
                    illegalStateIgnoringInputStream = new InputDelegate(inputStream, (Marker5) this.extra);
                    ownsStream = true;
                }
                ArrayDeque arrayDeque = ExceptionTrackingStream.POOL;
                ExceptionTrackingStream trackingStream;
                // The wrapper pool is a static deque shared across decoders and threads, so both
                // polling and offering lock it; an empty pool yields null and a fresh wrapper.
                synchronized (arrayDeque) {
                    trackingStream = (ExceptionTrackingStream) arrayDeque.poll();
                }
                if (trackingStream == null) {
                    trackingStream = new ExceptionTrackingStream();
                }
                trackingStream.delegate = illegalStateIgnoringInputStream;
                LimitedInputStream limitedInputStream = new LimitedInputStream(trackingStream);
                MixedEventHandler mixedEventHandler = new MixedEventHandler(13, illegalStateIgnoringInputStream, trackingStream);
                try {
                    Downsampler downsampler = (Downsampler) this.inner;
                    return downsampler.decode(new BitmapSourceHolder(limitedInputStream, downsampler.target, downsampler.aux), i, i2, options, mixedEventHandler);
                } finally {
                    // return the wrapper to the pool and release a stream created here
                    trackingStream.exception = null;
                    trackingStream.delegate = null;
                    ArrayDeque pool = ExceptionTrackingStream.POOL;
                    synchronized (pool) {
                        pool.offer(trackingStream);
                    }
                    if (ownsStream) {
                        illegalStateIgnoringInputStream.release();
                    }
                }
            }
        }
    }
}
