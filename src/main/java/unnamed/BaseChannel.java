/*
 * Declares an abstract subclass of AbstractTask2 that adds no members.
 */
package unnamed;

public abstract class BaseChannel extends AbstractTask2 {
}
