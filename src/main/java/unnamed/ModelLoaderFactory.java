package unnamed;

import android.content.Context;

/**
 * Opens an Android resource id in one of three forms for ResourceFetcher: mOperation 0 gives an
 * AssetFileDescriptor, 1 a Drawable loaded through preferred, any other value an InputStream.
 */
public final class ModelLoaderFactory {
    public final int mOperation;
    public final Context preferred;

    public ModelLoaderFactory(Context preferred, int mOperation) {
        this.preferred = preferred;
        this.mOperation = mOperation;
    }
}
