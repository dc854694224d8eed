/*
 * A descriptor that, once its operation is decided, swaps itself out of the affected node's state
 * field. On success it installs the target node; on failure it restores the saved oldNext. After a
 * successful swap on the success path, it lets the target finish linking to oldNext.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicLinkNode extends AtomicLinkBase {
    public BaseAdapter oldNext;
    public final BaseAdapter target;

    public AtomicLinkNode(BaseAdapter target) {
        this.target = target;
    }

    @Override
    public final void complete(Object _instable, Object value) {
        BaseAdapter affected = (BaseAdapter) _instable;
        // A null value means the operation succeeded
        boolean success = value == null;
        BaseAdapter curr = this.target;
        BaseAdapter next;
        if (success) {
            next = curr;
        } else {
            next = this.oldNext;
        }

        if (next != null) {
            AtomicReferenceFieldUpdater updater = BaseAdapter.STATE;
            do { // lock-free loop on the affected node
                // The swap is retried only while the state still holds this descriptor. If another
                // thread has already replaced it, the loop ends without writing, so finishLink
                // runs only after this call's own successful swap.
                if (updater.compareAndSet(affected, this, next)) {
                    if (success) {
                        BaseAdapter oldNext = this.oldNext;
                        Intrinsics.checkNotNull(oldNext);
                        curr.finishLink(oldNext);
                    }
                    return;
                }
            } while (updater.get(affected) == this);
        }
    }
}
