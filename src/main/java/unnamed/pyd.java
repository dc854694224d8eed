/*
 * Navigation queries reduce to two binary-search helpers over the list tcd, ordered by the
 * comparator Wec. Wpz counts the elements below a key and lpy finds the first element at or above
 * it. lower and floor step one back from Wpz, and ceiling and higher read at lpy. equals and
 * containsAll walk both sides in order when the other collection shares the comparator, and
 * otherwise fall back to plain membership checks. WVo returns views that share tcd through
 * subList.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable sorted set backed by a sorted list; lookups use binary search.
 */
public final class pyd extends e2u {

    public static final pyd Ieu;

    static {
        hw2 c2c = huo.c2c;
        Ieu = new pyd(mIv.Onr, Vgl.c2c);
    }

    /**
     * Binary search and the merge walks below assume tcd is sorted by Wec.
     */
    public final transient huo tcd;

    public pyd(huo elements, Comparator comparator) {
        super(comparator);
        tcd = elements;
    }

    @Override public final int size() {
        return tcd.size();
    }

    @Override public final huo Ipw() {
        return tcd;
    }

    @Override public final boolean Onr() {
        return tcd.Onr();
    }

    @Override public final int b2i() {
        return tcd.b2i();
    }

    @Override public final int tim(int offset, Object[] dest) {
        return tcd.tim(offset, dest);
    }

    @Override public final Object[] c2c() {
        return tcd.c2c();
    }

    /**
     * Returns this for the full range, a subList-backed view for a non-empty range, and
     * e2u.hxn(Wec) when from >= to; with size 5, (1, 3) covers indices 1 and 2.
     */
    public final pyd WVo(int from, int to) {
        if (from == 0 && to == tcd.size())
            return this;
        if (from < to)
            return new pyd(tcd.subList(from, to), Wec);
        return e2u.hxn(Wec);
    }

    @Override public final hnj tcd_2() {
        return tcd.listIterator(0);
    }

    // Number of elements below key, also counting an equal one when inclusive.
    public final int Wpz(Object key, boolean inclusive) {
        Objects.requireNonNull(key);
        int index = Collections.binarySearch(tcd, key, Wec);
        // A miss comes back as -(insertion point) - 1, so ~index recovers the count: searching 4
        // in [1, 3, 5] gives -3, and ~(-3) = 2 elements below.
        if (index < 0) return ~index;
        // A hit at index 1 means 1 element below, or 2 when the equal one is counted.
        return inclusive ? index+1 : index;
    }

    @Override public final int Wec() {
        return tcd.Wec();
    }

    @Override public final Object first() {
        if (isEmpty())
            throw new NoSuchElementException();
        return tcd.get(0);
    }

    @Override public final Object last() {
        if (isEmpty())
            throw new NoSuchElementException();
        return tcd.get(size()-1);
    }

    @Override public final Object lower(Object key) {
        // In [1, 3, 5], lower(3) gives Wpz = 1 and index 0, so the result is 1; -1 means nothing
        // is smaller.
        int index = Wpz(key, false) - 1;
        if (index == -1) return null;
        return tcd.get(index);
    }

    @Override public final Object floor(Object key) {
        // In [1, 3, 5], floor(3) gives Wpz = 2 and index 1, so the result is 3.
        int index = Wpz(key, true) - 1;
        if (index == -1) return null;
        return tcd.get(index);
    }

    @Override public final Object ceiling(Object key) {
        int index = lpy(key, true);
        // lpy returns size when no element qualifies: ceiling(6) in [1, 3, 5] gives ~(-4) = 3, so
        // the result is null.
        if (index == tcd.size())
            return null;
        return tcd.get(index);
    }

    @Override public final Object higher(Object key) {
        int index = lpy(key, false);
        if (index == tcd.size())
            return null;
        return tcd.get(index);
    }

    // Index of the first element above key, or equal to it when inclusive.
    public final int lpy(Object key, boolean inclusive) {
        Objects.requireNonNull(key);
        int index = Collections.binarySearch(tcd, key, Wec);
        // In [1, 3, 5], higher(3) finds index 1 and moves to 2, so the result is 5.
        if (index >= 0)
            return inclusive ? index : index+1;
        return ~index;
    }

    @Override public final boolean contains(Object object) {
        try {
            // null is never contained, and a comparator that rejects the type gives false instead
            // of throwing.
            return object != null &&
                Collections.binarySearch(tcd, object, Wec) >= 0;
        }
        catch (ClassCastException e) {
            return false;
        }
    }

    @Override public final Iterator descendingIterator() {
        return tcd.lpy().listIterator(0);
    }

    @Override public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof Set)) return false;

        Set other = (Set)object;
        if (tcd.size() != other.size()) return false;
        // Equal sizes plus an empty this means both sets are empty.
        if (isEmpty()) return true;
        final Comparator comparator = this.Wec;
        // With a different ordering, equal sizes plus containsAll is enough for set equality.
        if (!AppUtils.hasSameComparator(comparator, other))
            return containsAll(other);

        try {
            // With the same comparator both sides iterate in the same order, so pairwise
            // comparison is enough; if the other side runs short, NoSuchElementException gives
            // false.
            Iterator i1 = tcd_2();
            Iterator i2 = other.iterator();
            while (i1.hasNext()) {
                Object thisK = i1.next();
                Object thatK = i2.next();
                if (thatK == null || comparator.compare(thisK, thatK) != 0)
                    return false;
            }
            return true;
        }
        catch (ClassCastException e) {
            return false;
        }
        catch (NoSuchElementException e) {
            return false;
        }
    }

    @Override public final boolean containsAll(Collection c) {
        if (c instanceof jzc)
            c = ((jzc)c).elementSet();
        final Comparator comparator = this.Wec;
        // A different comparator, or at most one element in c, uses the superclass containsAll.
        if (!AppUtils.hasSameComparator(comparator, c) || c.size() <= 1)
            return super.containsAll(c);
        Iterator i1 = tcd_2();
        Iterator i2 = c.iterator();
        if (!i1.hasNext()) return false;
        Object key1 = i1.next();
        Object key2 = i2.next();
        try {
            while (true) {
                // Merge walk: advance this side while it is smaller, advance c on a match, and
                // fail once this side passes c's element. For this [1, 3, 5], c [3, 5] gives true,
                // and c [2, 5] fails at 3 > 2.
                int cmp = comparator.compare(key1, key2);
                if (cmp < 0) {
                    if (!i1.hasNext())
                        return false;
                    key1 = i1.next();
                }
                else if (cmp == 0) {
                    if (!i2.hasNext())
                        return true;
                    key2 = i2.next();
                }
                else if (cmp > 0)
                    return false;
            }
        }
        catch (NullPointerException e) {
            return false;
        }
        catch (ClassCastException e) {
            return false;
        }
    }
}
