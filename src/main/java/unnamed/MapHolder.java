/*
 * Wraps one HashMap, created the same way whatever mode is passed, and exposes a shared
 * ResourceWrapperFactory built with argument 1.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {

    /**
     * Raw type, so keys and values are unchecked Objects.
     */
    public final HashMap map;
    public static final ResourceWrapperFactory singleton = new ResourceWrapperFactory(1);

    public MapHolder(int mode) {
        switch (mode) {
            case 1:
                this.map = new HashMap();
                new HashMap();
                return;
            case 2:
                this.map = new HashMap();
                return;
            default:
                this.map = new HashMap();
                return;
        }
    }
}
