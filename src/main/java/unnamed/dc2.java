package unnamed;

/**
 * A lifecycle that LifecycleCallbacks listen to: Wec adds a listener, thp removes it.
 */
public interface dc2 {
    void Wec(LifecycleCallbacks listener);

    void thp(LifecycleCallbacks listener);
}
