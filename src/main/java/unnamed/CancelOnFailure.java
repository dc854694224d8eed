/*
 * Function1 that disposes the held DisposableHandle whenever it is invoked, ignoring its argument,
 * and returns Unit. The two constructors differ only in the kind they store, and both branches of
 * invoke do the same thing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnFailure extends Lambda implements Function1 {
    public final int kind;
    public final kotlinx.coroutines.DisposableHandle target;

    public CancelOnFailure(kotlinx.coroutines.DisposableHandle target) {
        super(1);
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.target.dispose();
                return Unit.INSTANCE;
            default:
                this.target.dispose();
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores kind 0; the marker argument is not used.
     */
    public CancelOnFailure(kotlinx.coroutines.DisposableHandle target, kotlin.jvm.internal.DefaultConstructorMarker marker4) {
        super(1);
        this.kind = 0;
        this.target = target;
    }
}
