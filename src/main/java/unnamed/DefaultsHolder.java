/*
 * Exposes ListenerRegistry.INSTANCE as a static field, set during class initialization.
 */
package unnamed;

public abstract class DefaultsHolder {

    public static final ListenerRegistry defaultInstance;

    static {
        defaultInstance = ListenerRegistry.INSTANCE;
    }
}
