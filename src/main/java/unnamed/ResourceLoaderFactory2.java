/*
 * Builds a resource-aware model loader whose inner loader is chosen by variant: 0 uses the
 * worker's Uri-to-AssetFileDescriptor loader, 1 its Uri-to-InputStream loader, and any other value
 * the fixed default from ResourceLoaderFactory.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory2 implements Converter
{
    public final int variant;
    public final Resources resources;

    public ResourceLoaderFactory2(final Resources resources, final int variant) {
        this.variant = variant;
        this.resources = resources;
    }

    @Override
    public final ResourceDecoder2 convert(final ChannelWorker channelWorker) {
        switch (this.variant) {
            case 0: {
                return new ContextualModelLoader(this.resources, channelWorker.build(Uri.class, AssetFileDescriptor.class));
            }
            case 1: {
                return new ContextualModelLoader(this.resources, channelWorker.build(Uri.class, InputStream.class));
            }
            default: {
                // This branch ignores the worker argument.
                return new ContextualModelLoader(this.resources, ResourceLoaderFactory.DEFAULT);
            }
        }
    }
}
