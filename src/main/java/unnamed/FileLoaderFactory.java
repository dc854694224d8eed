/*
 * Converter that asks the given factory for two decoders producing the stored model class, one
 * from File and one from Uri. It combines both with the context and the model class into a
 * ContentUriLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileLoaderFactory implements Converter {
    public final Context context;
    /**
     * Raw Class, cast for each buildDecoder call; it names the output type both decoders must
     * produce.
     */
    public final Class modelClass;

    public FileLoaderFactory(Context context, Class cls) {
        this.context = context;
        this.modelClass = cls;
    }

    @Override // unnamed.Converter
    public final ResourceDecoder2 convert(ChannelWorker multiModelLoaderFactory) {
        ResourceDecoder2 buildDecoder = multiModelLoaderFactory.buildDecoder(File.class, (Class) this.modelClass);
        ResourceDecoder2 buildDecoder2 = multiModelLoaderFactory.buildDecoder(Uri.class, (Class) this.modelClass);
        Context context = this.context;
        return new ContentUriLoader(context, buildDecoder, buildDecoder2, this.modelClass);
    }
}
