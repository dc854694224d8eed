/*
 * Loads one Android resource by id in one of three forms and hands it to the callback within the
 * same call. The loaded object stays in data, so a later cleanup can close a descriptor or stream
 * while a drawable is left alone.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * source.mOperation selects a drawable, file descriptor or stream. getDataClass, loadData and
 * cleanup must keep the same mapping.
 */
public final class ResourceFetcher implements DataFetcher {
    /**
     * Null until loadData succeeds; cleanup skips when it is still null.
     */
    public Object data;
    public final int resId;
    public final Resources resources;
    public final Resources.Theme theme;
    public final ModelLoaderFactory source;

    public ResourceFetcher(Resources.Theme theme, Resources resources, ModelLoaderFactory source, int resourceId) {
        this.theme = theme;
        this.resources = resources;
        this.source = source;
        this.resId = resourceId;
    }

    /**
     * Must match what loadData produces for the same mOperation: 1 gives Drawable, 0 a descriptor,
     * any other value a stream.
     */
    @Override
    public final Class getDataClass() {
        switch (this.source.mOperation) {
            case 1:
                return Drawable.class;
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void loadData(Priority priority, ResultCallback2 resultCallback2) {
        try {
            Object loaded;
            ModelLoaderFactory source = this.source;
            Resources.Theme theme = this.theme;
            Resources resources = this.resources;
            int i = this.resId;
            // 1 builds a drawable with the theme, 0 opens a descriptor over the raw resource, any
            // other value opens a stream.
            switch (source.mOperation) {
                case 1:
                    loaded = Preconditions.getDrawable(source.preferred, source.preferred, i, theme);
                    break;
                case 0:
                    loaded = resources.openRawResourceFd(i);
                    break;
                default:
                    loaded = resources.openRawResource(i);
                    break;
            }
            // Kept so that cleanup can close it.
            this.data = loaded;
            resultCallback2.onSuccess(loaded);
        } catch (Resources.NotFoundException e) {
            // Only a missing resource goes to onError2; any other runtime exception leaves this
            // method.
            resultCallback2.onError2(e);
        }
    }

    /**
     * Empty, because the load finishes inside loadData and no work is left to stop.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
        Object obj = this.data;
        if (obj != null) {
            try {
                // A close failure is dropped, so cleanup never throws IOException.
                switch (this.source.mOperation) {
                    case 1:
                        // A drawable holds nothing to close.
                        return;
                    case 0:
                        ((AssetFileDescriptor) obj).close();
                        return;
                    default:
                        ((InputStream) obj).close();
                        return;
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public final int getDataSource() {
        return 1;
    }
}
