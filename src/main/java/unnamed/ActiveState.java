/*
 * Singleton Marker whose only behavior is printing itself as Active.
 */
package unnamed;

public final class ActiveState implements Marker {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override // java.lang.Object
    public final String toString() {
        return "Active";
    }
}
