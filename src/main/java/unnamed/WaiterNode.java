package unnamed;

public final class WaiterNode {
    /**
     * Shared marker node; it carries no thread because it skips registration.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread waiter;
    public volatile WaiterNode next;

    public WaiterNode() {
        AbstractFuture.tcd.Vme(this, Thread.currentThread());
    }

    // Builds a node without registering the current thread
    public WaiterNode(int unused) {}
}
