/*
 * Passes each lifecycle callback on to every registered image target by calling the same-named
 * method on it. Targets are held weakly, so one that nothing else references drops out without an
 * explicit removal.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleCallbacks {

    /**
     * A weak-keyed, unsynchronized set: entries vanish once a target is garbage-collected, and
     * duplicates collapse by the target's equals.
     */
    public final Set<ImageTarget> listeners =
            Collections.newSetFromMap(new WeakHashMap<ImageTarget, Boolean>());

    @Override
    public void onDestroy() {
        for (ImageTarget imageTarget : CharArrayHolder.copyToList(this.listeners)) {
            imageTarget.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (ImageTarget imageTarget : CharArrayHolder.copyToList(this.listeners)) {
            imageTarget.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ImageTarget imageTarget : CharArrayHolder.copyToList(this.listeners)) {
            imageTarget.onStop();
        }
    }
}
