/*
 * A lookup table from Proxy.Type ordinals to switch case numbers: DIRECT maps to 1, HTTP to 2, and
 * any other type to 0.
 */
package unnamed;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] iArr = new int[Proxy.Type.values().length];
        // Each NoSuchFieldError is caught, so a runtime without that constant leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = iArr;
    }
}
