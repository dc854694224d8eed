/*
 * Final subclass that adds nothing to LockFreeTaskQueue.
 */
package unnamed;

public final class LockFreeQueue extends LockFreeTaskQueue {

}
