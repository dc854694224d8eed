/*
 * Completion callback that removes its JobNode whenever invoked, whatever the Throwable is; invoke
 * casts its argument to Throwable and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveOnCancelHandler extends AbstractComponent {
    public final JobNode handle;

    public RemoveOnCancelHandler(JobNode handle) {
        this.handle = handle;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.handle.remove();
    }

    @Override
    public final Object invoke(Object obj) {
        onFailure((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "RemoveOnCancel[" + this.handle + ']';
    }
}
