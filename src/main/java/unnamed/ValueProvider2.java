/*
 * Supplier with one method that yields an untyped value on each get call.
 */
package unnamed;

public interface ValueProvider2 {
    Object get();
}
