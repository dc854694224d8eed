/*
 * A one-argument Kotlin function called with an IOException. After a non-null check it detaches
 * the editor while holding the cache's monitor, then returns Unit.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExceptionCallbackHandler extends Lambda implements Function1 {
    public final SnapshotCache lock;
    public final CacheEditor call;

    public ExceptionCallbackHandler(SnapshotCache lock, CacheEditor call) {
        super(1);
        this.lock = lock;
        this.call = call;
    }

    @Override
    public final Object invoke(Object it) {
        KotlinSupport.checkNotNullParameter((IOException) it, "it");
        SnapshotCache cache = this.lock;
        CacheEditor editor = this.call;
        // Locking the cache keeps detach from overlapping any other code synchronized on the same
        // cache.
        synchronized (cache) {
            editor.detach();
        }
        return Unit.INSTANCE;
    }
}
