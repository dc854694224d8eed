/*
 * Immutable holder of one string with value-based equality, so two instances wrapping equal
 * strings behave as the same key in hash-based maps and sets.
 */
package unnamed;

public final class StringHeader {
    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object observedState) {
        // Null and objects of any other type compare unequal. value itself must be non-null, or
        // both equals and hashCode throw.
        if (!(observedState instanceof StringHeader)) {
            return false;
        }
        StringHeader other = (StringHeader) observedState;
        return this.value.equals(other.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("StringHeaderFactory{value='");
        return StringHelper.appendTwoStrings(builder, this.value, "'}");
    }
}
