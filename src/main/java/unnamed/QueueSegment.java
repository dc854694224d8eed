package unnamed;

import java.util.ArrayDeque;

/**
 * One segment of LockFreeTaskQueue: a bounded FIFO. When full it freezes, and next() gives the
 * segment (twice as large) that carries on with the elements not yet removed; a frozen segment
 * answers FROZEN to removals. A closed segment refuses further adds.
 */
public final class QueueSegment {
    public static final Object FROZEN = new Object();
    private final int capacity;
    private final boolean singleConsumer;
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    private boolean frozen;
    private boolean closed;
    private QueueSegment next;

    public QueueSegment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
    }

    /** 0: added, 1: segment frozen (go to next()), 2: queue closed. */
    public synchronized int addLast(Object element) {
        if (this.closed) {
            return 2;
        }
        if (this.frozen) {
            return 1;
        }
        if (this.items.size() >= this.capacity) {
            this.frozen = true;
            return 1;
        }
        this.items.addLast(element);
        return 0;
    }

    public synchronized Object removeFirstOrNull() {
        if (this.frozen) {
            return FROZEN;
        }
        return this.items.pollFirst();
    }

    public synchronized QueueSegment next() {
        this.frozen = true;
        if (this.next == null) {
            QueueSegment segment = new QueueSegment(this.capacity * 2, this.singleConsumer);
            segment.items.addAll(this.items);
            segment.closed = this.closed;
            this.next = segment;
        }
        return this.next;
    }

    public synchronized int size() {
        return this.items.size();
    }

    /** False when the segment is frozen, so the caller closes the next one instead. */
    public synchronized boolean close() {
        if (this.closed) {
            return true;
        }
        if (this.frozen) {
            return false;
        }
        this.closed = true;
        return true;
    }
}
