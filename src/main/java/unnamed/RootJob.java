/*
 * Initialised with initParentJob(null), it works out once, in its constructor, whether it counts
 * as root and keeps that answer in a final field. It also always returns false from
 * onChildCancelled, whatever the cause.
 */
package unnamed;

public final class RootJob extends ContinuationHolder {
    public final boolean isRoot;

    public RootJob() {
        super(true);
        initParentJob(null);
        RetryPolicy parentHandle = getParentHandle();
        boolean z = false;
        CancellationMarker cancellationMarker = parentHandle instanceof CancellationMarker ? (CancellationMarker) parentHandle : null;
        // Set when any ancestor job reports the flag
        if (cancellationMarker != null) {
            ContinuationHolder parent = cancellationMarker.getJob();
            // Climbs the chain while each parent handle is a CancellationMarker; the first job
            // whose isRoot() is true ends the walk with the flag set, and a handle of any other
            // type ends it with false.
            while (true) {
                if (parent.isRoot()) {
                    z = true;
                    break;
                }
                RetryPolicy nextHandle = parent.getParentHandle();
                CancellationMarker nextMarker = nextHandle instanceof CancellationMarker ? (CancellationMarker) nextHandle : null;
                if (nextMarker == null) {
                    break;
                } else {
                    parent = nextMarker.getJob();
                }
            }
        }
        this.isRoot = z;
    }

    @Override // unnamed.ContinuationHolder
    public final boolean isRoot() {
        return this.isRoot;
    }

    @Override // unnamed.ContinuationHolder
    public final boolean onChildCancelled(Throwable th) {
        return false;
    }
}
