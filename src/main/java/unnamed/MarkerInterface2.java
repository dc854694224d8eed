/*
 * Extends ContextElement2 and declares no members of its own.
 */
package unnamed;

public interface MarkerInterface2 extends ContextElement2 {
}
