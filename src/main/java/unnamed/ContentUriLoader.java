/*
 * Model loader for content URIs that, on Android 10 and later, sends MediaStore URIs to a fetcher
 * built from two inner loaders. handles() decides whether a URI is eligible. decode() does no I/O;
 * it only packages the URI, the requested size, the options and the data class into LoadData for
 * the fetcher to use later.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class ContentUriLoader implements ResourceDecoder2 {
    public final Context appContext;
    public final Class dataClass;
    public final ResourceDecoder2 fileLoader;
    public final ResourceDecoder2 streamLoader;

    public ContentUriLoader(Context context, ResourceDecoder2 fileLoader, ResourceDecoder2 streamLoader, Class dataClass) {
        // The application context is kept instead of the caller's, so a long-lived loader does not
        // hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override // unnamed.ResourceDecoder2
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Any URI that is not a MediaStore URI, and any URI below API 29, returns false and is
        // left to other loaders.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override // unnamed.ResourceDecoder2
    public final LoadData decode(Object model, int width, int height, DecodeOptions options) {
        Uri uri = (Uri) model;
        ObjectKey modelKey = new ObjectKey(uri);
        Context context = this.appContext;
        ResourceDecoder2 resourceDecoder2 = this.fileLoader;
        ResourceDecoder2 resourceDecoder22 = this.streamLoader;
        Class cls = this.dataClass;
        MediaStoreUriFetcher mediaStoreUriFetcher = new MediaStoreUriFetcher(context, resourceDecoder2, resourceDecoder22, uri, width, height, options, cls);
        return new LoadData(modelKey, mediaStoreUriFetcher);
    }
}
