package unnamed;

import java.util.Arrays;

/**
 * Immutable map over a flat table of alternating keys and values, found through an open-addressing
 * hash table of key indexes (the static helpers, also used by CompactImmutableMap, which indexes
 * by key with offset 0 or by value with offset 1).
 */
public final class HashLookup extends ImmutableMapBase {
    public final transient Object hashTable;
    public final transient Object[] table;
    public final transient int length;

    public HashLookup(Object hashTable, Object[] table, int length) {
        this.hashTable = hashTable;
        this.table = table;
        this.length = length;
    }

    public static HashLookup create(int length, Object[] table) {
        int tableSize = length >= 2 ? ImmutableSet.chooseTableSize(length) : 0;
        Object hashTable = buildHashTable(table, length, tableSize, 0);
        if (hashTable instanceof Object[]) {
            throw ((DuplicateKeyEntry) ((Object[]) hashTable)[2]).duplicateKeyError();
        }
        return new HashLookup(hashTable, table, length);
    }

    /**
     * An int[] of indexes into table (-1 for a free slot), null when fewer than two entries need
     * none, or {hash table, length, DuplicateKeyEntry} when a key occurs twice.
     */
    public static Object buildHashTable(Object[] table, int length, int tableSize, int keyOffset) {
        if (length < 2) {
            return null;
        }
        int mask = tableSize - 1;
        int[] hashTable = new int[tableSize];
        Arrays.fill(hashTable, -1);
        for (int i = 0; i < length; i++) {
            int keyIndex = i * 2 + keyOffset;
            Object key = table[keyIndex];
            Object value = table[keyIndex ^ 1];
            for (int h = Intrinsics.smear(key.hashCode()); ; h++) {
                h &= mask;
                int previous = hashTable[h];
                if (previous == -1) {
                    hashTable[h] = keyIndex;
                    break;
                }
                if (table[previous].equals(key)) {
                    return new Object[]{hashTable, length, new DuplicateKeyEntry(key, table[previous ^ 1], value)};
                }
            }
        }
        return hashTable;
    }

    public static Object get(Object hashTable, Object[] table, int length, int keyOffset, Object key) {
        if (key == null) {
            return null;
        }
        if (length == 1) {
            return table[keyOffset].equals(key) ? table[keyOffset ^ 1] : null;
        }
        if (hashTable == null) {
            return null;
        }
        int[] slots = (int[]) hashTable;
        int mask = slots.length - 1;
        for (int h = Intrinsics.smear(key.hashCode()); ; h++) {
            h &= mask;
            int index = slots[h];
            if (index == -1) {
                return null;
            }
            if (table[index].equals(key)) {
                return table[index ^ 1];
            }
        }
    }

    @Override
    public Object get(Object key) {
        return get(this.hashTable, this.table, this.length, 0, key);
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public FrozenCollection createValues() {
        return new ImmutableArrayList(this.table, 1, this.length);
    }

    @Override
    public ImmutableSet createEntrySet() {
        return new KeySetView2(this, this.table, 0, this.length);
    }

    @Override
    public ImmutableSet createKeySet() {
        return new EntrySetView(this, new ImmutableArrayList(this.table, 0, this.length));
    }

    @Override
    public int size() {
        return this.length;
    }
}
