package unnamed;

/**
 * The coroutine scope a producer block sends its values into.
 */
public interface SendScope extends ScopeMarker {
}
