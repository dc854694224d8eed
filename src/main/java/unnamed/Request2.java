package unnamed;

/**
 * One image load that can be started, paused and cleared. isEmpty is true once a resource has
 * been set.
 */
public interface Request2 {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isEmpty();

    boolean isEquivalentTo(Request2 other);
}
