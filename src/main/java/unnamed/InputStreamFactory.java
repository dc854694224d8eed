package unnamed;

import java.io.InputStream;

public final class InputStreamFactory implements DataWrapperFactory {
    public final StreamConfig streamConfig;

    public InputStreamFactory(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }

    @Override
    public final Class getSourceType() {
        return InputStream.class;
    }

    @Override
    public final DataWrapper createReceiver(Object obj) {
        // Callers must pass an InputStream, as getSourceType declares; any other object fails here
        // with ClassCastException.
        InputStream stream = (InputStream) obj;
        return new MatrixHolder(stream, streamConfig);
    }
}
