package unnamed;

/**
 * Gives access to the thread an object belongs to.
 */
public abstract class ThreadHolder {
    public abstract Thread getThread();
}
