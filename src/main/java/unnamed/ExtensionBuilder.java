/*
 * Collects key-value pairs through MapBuilder and builds a CompactImmutableMap from the stored
 * array and size. When nothing was added, it returns the shared EMPTY map instead of a new one.
 */
package unnamed;

public final class ExtensionBuilder extends MapBuilder {
        public ExtensionBuilder(int initialCapacity) {
            super(initialCapacity);
        }

        @Override
        public final MapBuilder add(Object key, Object value) {
            // Returning this keeps chained add calls typed to this builder.
            super.add(key, value);
            return this;
        }

        /**
         * Adds a named integer with the same storage as add but without returning the builder for
         * chaining.
         */
        public final void addParam(String name, Integer value) {
            super.add(name, value);
        }

        @Override
        public final CompactImmutableMap build() {
            // An empty builder yields the shared EMPTY instance, so builds with no entries all
            // return one object.
            if (this.size == 0) {
                return CompactImmutableMap.EMPTY;
            }
            Object[] keysAndValues = this.keysAndValues;
            int size = this.size;
            return new CompactImmutableMap(size, keysAndValues);
        }
    }
