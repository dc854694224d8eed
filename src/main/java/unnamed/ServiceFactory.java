package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executors;

/**
 * Supplier whose kind selects the result: kind 0 a new single-thread listening executor, kind 1 a
 * new default session id, kind 2 a new DefaultLoadControl, on every call.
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
                return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
            case 1:
                return DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get();
            case 2:
                return new DefaultLoadControl();
            default:
                // Any other kind throws IllegalStateException.
                throw new IllegalStateException();
        }
    }
}
