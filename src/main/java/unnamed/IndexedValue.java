package unnamed;

/**
  * Holds a value together with its position.
  */
public final class IndexedValue {
    public final int position;

    public final Object value;

    /**
     * Arguments come value first, then position, unlike the field order.
     */
    public IndexedValue(Object value, int position) {
        this.value = value;
        this.position = position;
    }
}
