/*
 * Applies a wrapped bitmap transformation to an animated GIF by transforming its first frame and
 * installing both the wrapped transformation and the transformed frame in the GIF's frame loader.
 * The drawable resource itself is returned unchanged. Equality, hashing and the disk-cache key all
 * delegate to the wrapped transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifFrameTransformation implements ResourceTransformer
{
    public final ResourceTransformer wrapped;

    public GifFrameTransformation(final ResourceTransformer wrapped) {
        RuntimeSupport.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }
    
    @Override
    public final Poolable transform(final Context context, final Poolable poolable, final int n, final int n2) {
        final GifDrawable gifDrawable = (GifDrawable)poolable.get();
        final BitmapPool bitmapPool = Glide.get(context).bitmapPool;
        final Bitmap firstFrame = gifDrawable.state.frameLoader.firstFrame;
        // The first frame is wrapped as a pooled resource so that the wrapped transformation can
        // take it as input.
        final BitmapResource bitmapResource = new BitmapResource(bitmapPool, firstFrame);
        final Poolable transform = this.wrapped.transform(context, bitmapResource, n, n2);
        // When the transformation produced a new resource, the temporary wrapper is recycled; when
        // it returned the same resource, that resource is kept because it is handed to the frame
        // loader next.
        if (!bitmapResource.equals(transform)) {
            bitmapResource.recycle();
        }
        gifDrawable.state.frameLoader.setFrameTransformation(this.wrapped, (Bitmap)transform.get());
        return poolable;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean same = o instanceof GifFrameTransformation && this.wrapped.equals(((GifFrameTransformation)o).wrapped);
        return same;
    }
    
    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
    
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }
}
