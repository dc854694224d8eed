/*
 * Declares a single no-argument get() that supplies an object to callers.
 */
package unnamed;

public interface ValueProvider {
    Object get();
}
