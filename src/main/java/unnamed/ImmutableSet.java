/*
 * Immutable set base whose static factory removes duplicates through an open-addressed hash table
 * and then picks an empty, single-element or hashed form. copyOf either reuses an existing set or
 * copies the collection to an array for of, which may overwrite that array in place. Equality and
 * hash code follow the Set contract through Checks, with a hash-code shortcut between two hashed
 * sets. A list view is built on first request and cached in cachedList.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends FrozenCollection implements Set {
    public transient ImmutableList cachedList;
    public static final int SEED = 0;

    public static ImmutableSet copyOf(Collection elements) {
        // A non-sorted ImmutableSet whose isImmutable() is false is returned unchanged; anything
        // else is copied, and toArray gives of a fresh array that it may overwrite.
        if ((elements instanceof ImmutableSet) && !(elements instanceof SortedSet)) {
            ImmutableSet set = (ImmutableSet) elements;
            if (!set.isImmutable()) {
                return set;
            }
        }
        Object[] array = elements.toArray();
        return of(array.length, array);
    }

    @Override
    public ImmutableList asImmutableList() {
        ImmutableList list = this.cachedList;
        if (list == null) {
            list = createAsList();
            this.cachedList = list;
        }
        return list;
    }

    public boolean isPartialView() {
        return this instanceof HashedImmutableSet;
    }

    public ImmutableList createAsList() {
        Object[] obj = toArray(FrozenCollection.EMPTY_ARRAY);
        return ImmutableList.asImmutableList(obj.length, obj);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImmutableSet) {
            // Two hashed sets with different hash codes cannot be equal, so the element-by-element
            // comparison is skipped for them.
            if (!isPartialView() || !((ImmutableSet) o).isPartialView() || hashCode() == o.hashCode()) {
                return Checks.setEquals(this, o);
            }
            return false;
        }
        return Checks.setEquals(this, o);
    }

    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        boolean sizeOk = true;
        if (max < 751619276) {
            // This takes the smallest power of two at least max, then doubles it while the load
            // would exceed 0.7. For example, 5 gives 8 since 8 * 0.7 = 5.6 is at least 5, while 6
            // gives 16.
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (highestOneBit * 0.7d < max) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        // Past that range the size is capped at 2^30; sizeOk turns false from 2^30 elements on and
        // is passed to the argument check with "collection too large".
        if (max >= 1073741824) {
            sizeOk = false;
        }
        Preconditions.checkArgument("collection too large", sizeOk);
        return 1073741824;
    }

    public static ImmutableSet of(int n, Object... objs) {
        if (n == 0) {
            return HashedImmutableSet.EMPTY;
        }
        if (n != 1) {
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            // The table size is a power of two, so masking with tableSize - 1 maps any smeared
            // hash into the table.
            int mask = tableSize - 1;
            int uniqueCount = 0;
            int hashSum = 0;
            for (int index = 0; index < n; index++) {
                Object element = objs[index];
                if (element != null) {
                    int hashCode = element.hashCode();
                    // open addressing with linear probing
                    for (int smear = Intrinsics.smear(hashCode); ; smear++) {
                        int slot = smear & mask;
                        Object existing = table[slot];
                        if (existing != null) {
                            if (existing.equals(element)) {
                                break;
                            }
                        } else {
                            // Unique elements are packed into the front of objs in first-seen
                            // order, overwriting the caller's array; hashSum accumulates their
                            // hash codes, which is the Set hash.
                            objs[uniqueCount] = element;
                            table[slot] = element;
                            hashSum += hashCode;
                            uniqueCount++;
                            break;
                        }
                    }
                } else {
                    throw new NullPointerException(JsonArrayUtil.concat(index, "at index "));
                }
            }
            Arrays.fill(objs, uniqueCount, n, (Object) null);
            if (uniqueCount == 1) {
                Object single = objs[0];
                Objects.requireNonNull(single);
                return new SingletonImmutableSet(single);
            }
            // If removing duplicates leaves a set that a table under half the size could hold, the
            // set is rebuilt from the packed prefix. For example, 12 inputs get 32 slots, but 3
            // unique elements need only 8, which is below 16, so of(3, objs) runs.
            if (chooseTableSize(uniqueCount) < (tableSize / 2)) {
                return of(uniqueCount, objs);
            }
            int length = objs.length;
            // The array is trimmed when under three quarters of it is used; with length 12 the
            // limit is 9, so 3 unique elements are copied into a 3-slot array.
            if (uniqueCount < (length >> 1) + (length >> 2)) {
                objs = Arrays.copyOf(objs, uniqueCount);
            }
            return new HashedImmutableSet(hashSum, mask, uniqueCount, objs, table);
        }
        Object only = objs[0];
        Objects.requireNonNull(only);
        return new SingletonImmutableSet(only);
    }

    @Override
    public int hashCode() {
        return Checks.setHashCode(this);
    }
}
