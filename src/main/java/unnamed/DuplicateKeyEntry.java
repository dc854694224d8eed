/*
 * Records one key with the two values that collided under it.
 */
package unnamed;

public final class DuplicateKeyEntry {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Returns, rather than throws, an exception reading "Multiple entries with same key: k=a and
     * k=b" for key k and values a then b.
     */
    public final IllegalArgumentException duplicateKeyError() {
        StringBuilder sb = new StringBuilder("Multiple entries with same key: ");
        Object obj2 = this.key;
        sb.append(obj2).append('=').append(this.firstValue).append(" and ").append(obj2).append('=').append(this.secondValue);
        return new IllegalArgumentException(sb.toString());
    }
}
