/*
 * Immutable wrapper around a single TaskHandle, set once at construction.
 */
package unnamed;

public final class ValueHolder2 {

    public final TaskHandle value;

    public ValueHolder2(TaskHandle value) {
        this.value = value;
    }
}
