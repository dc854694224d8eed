package unnamed;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

/**
 * Supplier whose kind selects the result. Kinds 0 and 1 come from static factories; kind 2 builds
 * a new DefaultLoadControl on every call.
 */
public final class ServiceFactory implements com.google.common.base.Supplier {
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DataSourceBitmapLoader.tim();
            case 1:
                return DefaultPlaybackSessionManager.Ipw();
            case 2:
                return new DefaultLoadControl();
            default:
                // Any other kind throws IllegalStateException.
                throw new IllegalStateException();
        }
    }
}
