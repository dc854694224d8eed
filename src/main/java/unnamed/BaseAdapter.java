package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a circular doubly linked list; its next link is swapped atomically through STATE.
 */
public class BaseAdapter {
    public static final AtomicReferenceFieldUpdater<BaseAdapter, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(BaseAdapter.class, Object.class, "next");
    volatile Object next = this;
    volatile BaseAdapter prev = this;

    /**
     * Called on a node just linked before next: sets next's back link to this node.
     */
    public final void finishLink(BaseAdapter next) {
        next.prev = this;
    }

    /**
     * Unlinks this node from its list; false when it was not linked.
     */
    public synchronized boolean remove() {
        if (!(this.next instanceof BaseAdapter) || this.next == this) {
            return false;
        }
        BaseAdapter after = (BaseAdapter) this.next;
        BaseAdapter before = this.prev;
        before.next = after;
        after.prev = before;
        this.next = this;
        this.prev = this;
        return true;
    }

    public boolean hasValue() {
        return true;
    }
}
