/*
 * Sentinel node with a volatile owner reference, which toString prints as LockedQueue[owner].
 */
package unnamed;

public final class LockedQueueNode extends SentinelNode {
    public volatile Object owner;

    @Override 
    public final String toString() {
        return "LockedQueue[" + this.owner + "]";
    }
}
