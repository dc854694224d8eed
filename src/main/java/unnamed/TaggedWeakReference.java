/*
 * Weakly references a TrackedObject while keeping a strong reference to a tag object beside it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference<TrackedObject> {
    public final Object tag;

    public TaggedWeakReference(TrackedObject trackedObject, Object obj) {
        super(trackedObject);
        this.tag = obj;
    }
}
