/*
 * Turns URL models into Glide load data whose fetcher carries a timeout. When a cache is present,
 * each model is first swapped for an equal one already cached, so equal URLs share one instance;
 * without a cache the model passes through unchanged.
 */
package unnamed;

import java.util.ArrayDeque;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.LruCache;

public final class CachedModelLoader implements ResourceDecoder2 {
    /**
     * Read in decode; when a request does not set it, the default of 2500 is used.
     */
    public static final Option TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final MatrixHolder cache;

    public CachedModelLoader(MatrixHolder cache) {
        this.cache = cache;
    }

    @Override // unnamed.ResourceDecoder2
    public final boolean handles(Object obj) {
        UrlModel url = (UrlModel) obj;
        return true;
    }

    @Override // unnamed.ResourceDecoder2
    public final LoadData decode(Object obj, int i, int i2, DecodeOptions options) {
        UrlModel url = (UrlModel) obj;
        UrlModel urlModel = url;
        MatrixHolder matrixHolder = this.cache;
        if (matrixHolder != null) {
            LruCache sizedLruCache = (LruCache) matrixHolder.payload;
            RecyclableHolder obtainCacheKey = RecyclableHolder.obtain(url);
            Object obj2 = sizedLruCache.get(obtainCacheKey);
            // The lookup key goes back to the pool right after get, so a miss obtains a fresh key
            // for put instead of reusing one that may be handed out again.
            ArrayDeque arrayDeque = RecyclableHolder.pool;
            synchronized (arrayDeque) {
                arrayDeque.offer(obtainCacheKey);
            }
            UrlModel cachedModel = (UrlModel) obj2;
            if (cachedModel == null) {
                sizedLruCache.put(RecyclableHolder.obtain(url), url);
            } else {
                urlModel = cachedModel;
            }
        }
        return new LoadData(urlModel, new UrlFetcher(urlModel, ((Integer) options.get(TIMEOUT_OPTION)).intValue()));
    }
}
