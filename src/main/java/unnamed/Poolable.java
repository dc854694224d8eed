/*
 * Declares a pooled value's class, size, recycle step and accessor.
 */
package unnamed;

public interface Poolable {
    Class getResourceClass();

    int getSize();

    void recycle();

    Object get();
}
