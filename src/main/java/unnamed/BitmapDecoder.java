/*
 * Decodes one of two inputs into a pooled bitmap resource, with the branch fixed by kind, which
 * each constructor sets. With kind 0, an ImageDecoder source is decoded by the platform, with a
 * HeaderSizeListener carrying the requested width, height and options, and the result is wrapped
 * with the instance's own MediaImageHelper. With kind 1, the current bitmap of a GifFrameDecoder
 * is wrapped through BitmapResource.obtain with the pool given to the constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapDecoder implements ResourceDecoder {
    public final int kind;
    public final BitmapPool pool;

    public BitmapDecoder() {
        this.kind = 0;
        this.pool = new MediaImageHelper(12);
    }

    public BitmapDecoder(BitmapPool bitmapPool) {
        this.kind = 1;
        this.pool = bitmapPool;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                PlatformApiHelper.touchSource(obj);
                break;
            default:
                GifFrameDecoder gifFrameDecoder = (GifFrameDecoder) obj;
                break;
        }
        return true;
    }

    @Override
    public final Poolable decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return decodeSource((ImageDecoder.Source) obj, width, height, options);
            default:
                Bitmap bitmap = ((GifFrameDecoder) obj).getBitmap();
                return BitmapResource.obtain(this.pool, bitmap);
        }
    }

    public BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new HeaderSizeListener(width, height, options));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            decodeBitmap.getWidth();
            decodeBitmap.getHeight();
        }
        // The cast succeeds for instances built by the no-argument constructor, whose pool is a
        // MediaImageHelper; on a kind 1 instance it depends on the pool that was passed in.
        return new BitmapResource((MediaImageHelper) this.pool, decodeBitmap);
    }
}
