/*
 * Base for runnables holding a mutable time and an IntHolder target.
 */
package unnamed;

public abstract class TimedTask implements Runnable {
    public long time;
    public IntHolder target;

    public TimedTask(long time, IntHolder target) {
        this.time = time;
        this.target = target;
    }
}
