/*
 * Glide model-loader factory that loads GlideUrl models as InputStreams through an OkHttp
 * Call.Factory; the no-argument constructor uses one lazily created OkHttpClient shared by every
 * instance built that way.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class SharedClientCallFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * volatile is needed for the double-checked locking below so another thread never sees a
     * partly constructed client.
     */
    public static volatile OkHttpClient sharedClient;
    public final Call.Factory callFactory;

    public SharedClientCallFactory() {
        this(initSharedClient());
    }

    public SharedClientCallFactory(Call.Factory factory) {
        this.callFactory = factory;
    }

    // Lazily creates the client shared by instances built without an explicit factory.
    private static OkHttpClient initSharedClient() {
        if (sharedClient == null) {
            synchronized (SharedClientCallFactory.class) {
                // Rechecked under the class lock, so two threads passing the first check together
                // still create only one client.
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }
        return sharedClient;
    }

    @Override
    public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory config) {
        return new CallFactoryDecoder(this.callFactory);
    }

    @Override
    public final void teardown() {
    }
}
