package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The entry set of a map over a flat key/value table: entry i pairs table[2i + keyOffset] with the
 * slot beside it.
 */
public final class KeySetView2 extends ImmutableSet {
    public final transient ImmutableMapBase map;
    public final transient Object[] table;
    public final transient int keyOffset;
    public final transient int size;

    public KeySetView2(ImmutableMapBase map, Object[] table, int keyOffset, int size) {
        this.map = map;
        this.table = table;
        this.keyOffset = keyOffset;
        this.size = size;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object value = entry.getValue();
        return value != null && value.equals(this.map.get(entry.getKey()));
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final UnmodifiableIterator newIterator() {
        return new UnmodifiableIterator() {
            private int index;

            @Override
            public boolean hasNext() {
                return this.index < KeySetView2.this.size;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int at = this.index++ * 2 + KeySetView2.this.keyOffset;
                return new AbstractMap.SimpleImmutableEntry(KeySetView2.this.table[at], KeySetView2.this.table[at ^ 1]);
            }
        };
    }

    @Override
    public final int size() {
        return this.size;
    }
}
