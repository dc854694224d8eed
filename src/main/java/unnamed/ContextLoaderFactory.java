/*
 * Produces a model loader for the variant picked by modelType, always bound to the stored context.
 * Types 0 to 2 wrap this factory itself in a ContextualModelLoader. Types 3 to 5 build a
 * MediaUriLoaderFactory with index 0, 1 or 2. The remaining types look a loader up in the passed
 * registry and wrap that.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.InputStream;

/** Builds the context-bound loader for the variant selected by modelType. */
public final class ContextLoaderFactory implements Converter {
    public final int modelType;
    public final Context context;

    public ContextLoaderFactory(Context ctx, int modelType) {
        this.modelType = modelType;
        this.context = ctx;
    }

    @Override
    public ResourceDecoder2 convert(ChannelWorker registry) {
        // Only type 6 and the default branch read the registry argument; the other types ignore
        // it.
        switch (modelType) {
            case 0: {
                Context ctx = this.context;
                return new ContextualModelLoader(ctx, this);
            }
            case 1: {
                Context ctx1 = this.context;
                return new ContextualModelLoader(ctx1, this);
            }
            case 2: {
                Context ctx2 = this.context;
                return new ContextualModelLoader(ctx2, this);
            }
            case 3: {
                Context ctx = this.context;
                return new MediaUriLoaderFactory(ctx, 0);
            }
            case 4: {
                Context ctx2 = this.context;
                return new MediaUriLoaderFactory(ctx2, 1);
            }
            case 5: {
                Context ctx3 = this.context;
                return new MediaUriLoaderFactory(ctx3, 2);
            }
            case 6: {
                ChannelWorker registry4 = registry;
                ResourceDecoder2 loader4 = registry4.getModelLoader(Integer.class, AssetFileDescriptor.class);
                return new ContextualModelLoader(this.context, loader4);
            }
            // Any value outside 0 to 6 lands here and wraps the Integer-to-InputStream loader,
            // whereas type 6 asks for Integer-to-AssetFileDescriptor.
            default: {
                ChannelWorker registry5 = registry;
                ResourceDecoder2 loader5 = registry5.getModelLoader(Integer.class, InputStream.class);
                return new ContextualModelLoader(this.context, loader5);
            }
        }
    }
}
