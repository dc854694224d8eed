/*
 * Implements an immutable two-way map over one flat table of key/value pairs. The full constructor
 * builds two hash indexes, one on the first slot of each pair and one on the second. It then wraps
 * the second index in a reverse instance that shares the table and length and points back to this
 * map. keyOffset tells lookups and views which slot of each pair is the key. A duplicate in either
 * direction makes construction throw.
 */
package unnamed;

public final class CompactImmutableMap extends AbstractMapView {
    public static final CompactImmutableMap EMPTY;
    public final transient Object hashTable;
    public final transient int length;
    public final transient CompactImmutableMap reverse;
    public final transient Object[] table;
    // Index of the key within each key/value pair of table: 0 here, 1 in the reversed view
    public final transient int keyOffset;

    static {
        // The empty map is its own reverse.
        CompactImmutableMap empty = new CompactImmutableMap();
        EMPTY = empty;
    }

    public CompactImmutableMap() {
        this.hashTable = null;
        this.table = new Object[0];
        this.keyOffset = 0;
        this.length = 0;
        this.reverse = this;
    }

    public CompactImmutableMap(final int length, final Object[] table) {
        super();
        this.table = table;
        this.length = length;
        this.keyOffset = 0;
        int tableSize = 0;
        // With fewer than two entries, tableSize stays at 0.
        if(length >= 2) {
            tableSize = ImmutableSet.chooseTableSize(length);
        }
        Object hashTableObject = HashLookup.buildHashTable(table, length, tableSize, 0);
        // An Object[] result reports a duplicate, with the offending entry at index 2.
        if(hashTableObject instanceof Object[]) {
            throw ((DuplicateKeyEntry)((Object[])hashTableObject)[2]).duplicateKeyError();
        }
        this.hashTable = hashTableObject;
        Object hashTableObject1 = HashLookup.buildHashTable(table, length, tableSize, 1);
        if(hashTableObject1 instanceof Object[]) {
            throw ((DuplicateKeyEntry)((Object[])hashTableObject1)[2]).duplicateKeyError();
        }
        // Building the reverse here means reverse.reverse is this same object.
        this.reverse = new CompactImmutableMap(hashTableObject1, table, length, this);
    }

    /**
     * Builds the reverse view; keyOffset 1 makes the second slot of each pair act as the key.
     */
    public CompactImmutableMap(Object hashTable, Object[] table, int length, CompactImmutableMap reverse) {
        this.hashTable = hashTable;
        this.table = table;
        this.keyOffset = 1;
        this.length = length;
        this.reverse = reverse;
    }

    @Override
    public ImmutableSet createEntrySet() {
        Object[] entryList = this.table;
        final int size = this.length;
        return new KeySetView2(this, entryList, this.keyOffset, size);
    }

    @Override
    public ImmutableSet createKeySet() {
        ImmutableArrayList entryList = new ImmutableArrayList(this.table, this.keyOffset, this.length);
        return new EntrySetView(this, entryList);
    }

    @Override
    public Object get(Object key) {
        Object value = HashLookup.get(this.hashTable, this.table, this.length, this.keyOffset, key);
        return value == null ? null : value;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public int size() {
        return this.length;
    }
}
