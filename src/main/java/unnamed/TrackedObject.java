package unnamed;

/**
 * An object watched through a TaggedWeakReference; it declares nothing itself.
 */
public final class TrackedObject {
}
