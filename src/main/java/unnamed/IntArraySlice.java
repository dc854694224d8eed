/*
 * A List view of the int array range [fromIndex, toIndex) that shares the array instead of copying
 * it. Reads and set() go straight to the backing array, and subList returns another view over the
 * same array. Search, equality and hashing scan the raw ints directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArraySlice extends AbstractList implements RandomAccess, Serializable {
    public final int[] values;
    public final int fromIndex;
    /**
     * The end is exclusive, so size() is toIndex - fromIndex.
     */
    public final int toIndex;

    @Override
    public final boolean contains(Object o) {
        boolean z;
        // Any argument that is not an Integer, including null, is never contained.
        if (o instanceof Integer) {
            int value = ((Integer) o).intValue();
            int i = this.fromIndex;
            while (true) {
                if (i >= this.toIndex) {
                    i = -1;
                    break;
                } else {
                    if (this.values[i] == value) {
                        break;
                    }
                    i++;
                }
            }
            if (i != -1) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntArraySlice)) {
            // For other kinds of lists, AbstractList's element-by-element equals applies.
            return super.equals(o);
        }
        IntArraySlice intArraySlice = (IntArraySlice) o;
        int size = size();
        if (intArraySlice.size() != size) {
            return false;
        }
        for (int i2 = 0; i2 < size; i2++) {
            int i3 = this.fromIndex + i2;
            // Each slice is read at its own offset, so slices of different arrays with equal
            // values are equal, for example {9,6,7}[1,3) and {6,7}[0,2).
            if (this.values[i3] != intArraySlice.values[intArraySlice.fromIndex + i2]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        // Bounds are checked against the slice size, not the array length, so no index reaches
        // outside the range.
        IndexChecks.checkElementIndex(i, size());
        int i2 = this.fromIndex + i;
        return Integer.valueOf(this.values[i2]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        int i2 = this.fromIndex;
        while (i2 < this.toIndex) {
            // Matches the List.hashCode formula, since an Integer's hash is its value. For [1,2]:
            // 31*1+1=32, then 32*31+2=994. Overflow wraps.
            i = (i * 31) + this.values[i2];
            i2++;
        }
        return i;
    }

    @Override
    public final int indexOf(Object o) {
        int i = -1;
        if (o instanceof Integer) {
            int value = ((Integer) o).intValue();
            int i2 = this.fromIndex;
            while (true) {
                if (i2 >= this.toIndex) {
                    i2 = -1;
                    break;
                } else if (this.values[i2] == value) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 >= 0) {
                // Turns the array position into a slice index: with fromIndex 3, a match at
                // position 5 returns 2.
                return i2 - this.fromIndex;
            }
            return -1;
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        // Always returns false; an empty range from subList becomes EMPTY_LIST rather than a
        // slice.
        return false;
    }

    @Override
    public final int lastIndexOf(Object o) {
        int i = -1;
        if (o instanceof Integer) {
            int value = ((Integer) o).intValue();
            // Scanning backward from the last element means the first match found is the last
            // occurrence.
            int i2 = this.toIndex - 1;
            while (true) {
                if (i2 < this.fromIndex) {
                    i2 = -1;
                    break;
                } else if (this.values[i2] == value) {
                    break;
                } else {
                    i2--;
                }
            }
            if (i2 >= 0) {
                return i2 - this.fromIndex;
            }
            return -1;
        }
        return i;
    }

    @Override
    public final Object set(int i, Object obj) {
        Integer integer = (Integer) obj;
        IndexChecks.checkElementIndex(i, size());
        int i2 = this.fromIndex + i;
        int[] iArr = this.values;
        // The old value is read before the write so that it can be returned.
        int i3 = iArr[i2];
        // null check before unboxing
        integer.getClass();
        // The write lands in the shared array, so every view over it sees the change.
        iArr[i2] = integer;
        return Integer.valueOf(i3);
    }

    @Override
    public final int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public final List subList(int i, int i2) {
        IndexChecks.checkRangeIndexes(i, i2, size());
        // An empty range returns the shared immutable empty list.
        if (i == i2) {
            return Collections.EMPTY_LIST;
        }
        // Slice-relative bounds become array positions: with fromIndex 2, subList(1,3) covers
        // array positions 3 to 5.
        return new IntArraySlice(this.values, this.fromIndex + i, this.fromIndex + i2);
    }

    public IntArraySlice(int[] iArr, int i, int i2) {
        this.values = iArr;
        this.fromIndex = i;
        this.toIndex = i2;
    }

    @Override
    public final String toString() {
        // The initial capacity assumes about five characters per element.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] iArr = this.values;
        int i2 = this.fromIndex;
        // The first element is appended before the loop so that separators only go between
        // elements.
        sb.append(iArr[i2]);
        int i3 = i2 + 1;
        while (i3 < this.toIndex) {
            sb.append(", ");
            sb.append(this.values[i3]);
            i3++;
        }
        sb.append(']');
        return sb.toString();
    }
}
