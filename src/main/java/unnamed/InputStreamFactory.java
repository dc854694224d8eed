package unnamed;

import java.io.InputStream;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class InputStreamFactory implements DataRewinder.Factory {
    public final ArrayPool streamConfig;

    public InputStreamFactory(ArrayPool streamConfig) {
        this.streamConfig = streamConfig;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataRewinder build(Object obj) {
        // Callers must pass an InputStream, as getDataClass declares; any other object fails here
        // with ClassCastException.
        InputStream stream = (InputStream) obj;
        return new MatrixHolder(stream, streamConfig);
    }
}
