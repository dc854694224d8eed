/*
 * Immutable pairing of a Class with the SortableItem handler registered for it.
 */
package unnamed;

public final class HandlerEntry {
    public final SortableItem handler;
    public final Class type;
    public HandlerEntry(Class type, SortableItem handler) {
        this.type = type;
        this.handler = handler;
    }
}
