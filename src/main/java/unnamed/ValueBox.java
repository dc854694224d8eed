/*
 * Wraps one value, possibly null, with equality and hashing based on that value. A ClosedResult
 * value prints as itself, and any other value prints as Value(x). failed is one shared
 * FailedResult instance.
 */
package unnamed;

public final class ValueBox {
    public static final FailedResult failed = new FailedResult();
    public final Object value;

    public ValueBox(Object value2) {
        this.value = value2;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ValueBox)) {
            return false;
        }
        return CoreUtils.areEqual(this.value, ((ValueBox) o).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null value hashes to 0, which matches areEqual treating two null values as equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ClosedResult) {
            return obj.toString();
        }
        return "Value(" + obj + ")";
    }
}
