/*
 * A converter that maps its kind to a loader, using the worker to build the inner loaders some
 * kinds wrap. Kinds 0 and 3 give ResourceLoaderFactory instances, and kinds 1 and 2 give
 * byte-array loaders over two MediaImageHelper variants. Kinds 4 to 6 wrap Uri loaders for asset
 * descriptors, file descriptors and streams. Kind 7 and any other kind both build on the UrlModel
 * stream loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamModelLoaderFactory implements Converter {
    /**
     * The shared instance for kind 0.
     */
    public static final StreamModelLoaderFactory DEFAULT = new StreamModelLoaderFactory(0);
    public final int kind;

    public StreamModelLoaderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final ResourceDecoder2 convert(ChannelWorker worker) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns one shared loader rather than building a new one.
                return ResourceLoaderFactory.DEFAULT;
            case 1:
                return new ByteArrayModelLoader(new MediaImageHelper(13), 0);
            case 2:
                return new ByteArrayModelLoader(new MediaImageHelper(14), 0);
            case 3:
                return new ResourceLoaderFactory(1);
            case 4:
                return new WrappingModelLoader(worker.build(Uri.class, AssetFileDescriptor.class), 0);
            case 5:
                return new WrappingModelLoader(worker.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 6:
                return new WrappingModelLoader(worker.build(Uri.class, InputStream.class), 0);
            case 7:
                return new WrappingModelLoader(worker.build(UrlModel.class, InputStream.class), 1);
            default:
                return new HttpUriModelLoader(worker.build(UrlModel.class, InputStream.class));
        }
    }
}
