/*
 * A single-method contract taking one untyped argument.
 */
package unnamed;

public interface Resettable {
    void reset(Object obj);
}
