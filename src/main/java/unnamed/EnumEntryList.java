/*
 * Read-only list view over an array of enum constants, whose lookups rely on each constant sitting
 * at the index equal to its ordinal. contains and indexOf then answer in constant time by checking
 * only the slot at the ordinal for that very instance, with no scan.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntryList extends AbstractImmutableList implements ObservableList, Serializable {
    /**
     * Lookups assume that entry i has ordinal i; a constant stored at any other index is reported
     * absent by contains and indexOf.
     */
    public final Enum[] entries;

    public EnumEntryList(Enum[] entries) {
        super(0);
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    // An enum is contained only if the entry at its ordinal is that very constant.
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            int ordinal = ((Enum) obj).ordinal();
            Enum[] entries = this.entries;
            Intrinsics.checkNotNullParameter(entries, "<this>");
            // With 3 entries, an ordinal of 5 fails the bounds test, and a constant of another
            // enum type with a valid ordinal fails the identity test.
            if ((ordinal >= 0 && ordinal < entries.length) && entries[ordinal] == obj) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int index) {
        int length = this.entries.length;
        IndexChecks companion = Companion;
        companion.getClass();
        IndexChecks.checkElementIndex(index, length);
        return this.entries[index];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Enum) {
            int ordinal = ((Enum) obj).ordinal();
            Enum[] entries = this.entries;
            Intrinsics.checkNotNullParameter(entries, "<this>");
            if ((ordinal >= 0 && ordinal < entries.length) && entries[ordinal] == obj) {
                return ordinal;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        // Each constant can match only at its own ordinal, so the last index always equals the
        // first.
        return indexOf((Enum) obj);
    }
}
