/*
 * Empty abstract subclass of FailureCallback that adds no members of its own.
 */
package unnamed;

public abstract class AbstractComponent extends FailureCallback {
}
