package unnamed;

import java.util.Arrays;

/**
 * Collects entries for an immutable map, keys and values in alternating slots of keysAndValues;
 * build gives the map over them (HashLookup), rejecting duplicate keys.
 */
public class MapBuilder {
    public Object[] keysAndValues;
    public int size;

    public MapBuilder(int initialCapacity) {
        this.keysAndValues = new Object[initialCapacity * 2];
    }

    public MapBuilder add(Object key, Object value) {
        int minCapacity = (this.size + 1) * 2;
        if (minCapacity > this.keysAndValues.length) {
            this.keysAndValues = Arrays.copyOf(this.keysAndValues, ArgumentBuilderBase.expandedCapacity(this.keysAndValues.length, minCapacity));
        }
        this.keysAndValues[this.size * 2] = key;
        this.keysAndValues[this.size * 2 + 1] = value;
        this.size++;
        return this;
    }

    public MapBuilder put(Object key, Object value) {
        return add(key, value);
    }

    public ImmutableMapBase build() {
        return HashLookup.create(this.size, this.keysAndValues);
    }
}
