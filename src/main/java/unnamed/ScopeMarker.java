/*
 * Extends CoroutineContextOwner without adding members of its own.
 */
package unnamed;

public interface ScopeMarker extends CoroutineContextOwner {
}
