package unnamed;

/**
 * Receives each value a flow emits.
 */
public interface Emitter {
    void emit(Object value);
}
