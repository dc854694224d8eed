/*
 * Guava Supplier whose result depends on kind: either the stored object as a TrackSelector, or the
 * current value of a stored AtomicBoolean.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.TrackSelector;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerSupplier2 implements com.google.common.base.Supplier {
    public final int kind;

    public final Object source;

    public PlayerSupplier2(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (TrackSelector) this.source;
            case 1:
                return (TrackSelector) this.source;
            default:
                // The flag is read on each get, so later changes to the AtomicBoolean show up.
                // Every kind other than 0 or 1 lands here.
                return Boolean.valueOf(((AtomicBoolean) this.source).get());
        }
    }
}
