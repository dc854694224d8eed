/*
 * Three lifecycle notifications an implementer receives: start, stop, destroy.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
