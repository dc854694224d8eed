/*
 * An Iterable subtype that declares no members of its own.
 */
package unnamed;

public interface ObjectIterable extends Iterable {
}
