package unnamed;

import java.util.Arrays;

/**
 * Builder that collects elements in a growing array. After a build the array is shared with the
 * built result, so the next append copies it first.
 */
public abstract class ArgumentBuilderBase {
    public Object[] elements;
    public int size;
    public boolean built;

    public ArgumentBuilderBase(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("initialCapacity cannot be negative but was: " + initialCapacity);
        }
        this.elements = new Object[initialCapacity];
        this.size = 0;
    }

    public abstract ArgumentBuilderBase add(Object element);

    public final void appendArg(Object element) {
        element.getClass();
        int minCapacity = size + 1;
        if (elements.length < minCapacity) {
            elements = Arrays.copyOf(elements, expandedCapacity(elements.length, minCapacity));
            built = false;
        } else if (built) {
            elements = elements.clone();
            built = false;
        }
        elements[size++] = element;
    }

    // Grows by half plus one, or to the next power of two when that is still too small.
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
