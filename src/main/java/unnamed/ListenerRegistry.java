/*
 * Enum singleton holding one shared copy-on-write set of listeners.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public enum ListenerRegistry {
    INSTANCE;

    public static final CopyOnWriteArraySet listeners;

    static {
        listeners = new CopyOnWriteArraySet();
    }
}
