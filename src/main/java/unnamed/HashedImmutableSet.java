/*
 * Keeps the members twice. elements holds them in iteration order for copying and list views, and
 * table is an open-addressed hash table that contains probes. The hash code is computed elsewhere
 * and passed in, and the arrays are stored as given. EMPTY uses one empty array for both roles, so
 * contains returns false without probing.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

public final class HashedImmutableSet extends ImmutableSet {

    public static final Object[] EMPTY_ARRAY2 = new Object[0];

    public static final HashedImmutableSet EMPTY = new HashedImmutableSet(0, 0, 0, EMPTY_ARRAY2, EMPTY_ARRAY2);

    public final transient Object[] elements;

    public final transient int hash;

    public final transient Object[] table;

    public final transient int tableMask;

    public final transient int size;

    public HashedImmutableSet(int hashMixed, int tableMask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hashMixed;
        this.table = table;
        this.tableMask = tableMask;
        this.size = size;
    }

    @Override
    public final boolean isImmutable() {
        return false;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null) {
            Object[] objArr = this.table;
            if (objArr.length != 0) {
                // Linear probing in the open-addressed hash table.
                int i = RuntimeChecks.smearedHash(obj);

                while (true) {
                    i = i & this.tableMask;
                    Object obj2 = objArr[i];
                    if (obj2 == null) return false;
                    if (obj2.equals(obj)) break;
                    i++;
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final UnmodifiableIterator newIterator() {
        return asImmutableList().listIterator(0);
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        // Copies size elements into objArr starting at index i and returns the next free index.
        // For example, i 3 with size 4 returns 7.
        int i2 = this.size;
        System.arraycopy(this.elements, 0, objArr, i, i2);
        return i + i2;
    }

    @Override
    public final ImmutableList createAsList() {
        return ImmutableList.asImmutableList(this.size, this.elements);
    }
}
