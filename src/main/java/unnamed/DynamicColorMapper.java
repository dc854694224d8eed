/*
 * Adapts one DynamicScheme into a java.util.function.Function over DynamicColor. Kind 0 and kind 1
 * each select a fixed DynamicColor static method, and every other kind falls to the third one;
 * each method receives the color and the scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final DynamicScheme scheme;
    public final int kind;

    public DynamicColorMapper(int kind, DynamicScheme scheme) {
        this.kind = kind;
        this.scheme = scheme;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0:
                return DynamicColor.Ieu((DynamicColor) t, scheme);
            case 1:
                return DynamicColor.oj0((DynamicColor) t, scheme);
            default:
                return DynamicColor.b2i((DynamicColor) t, scheme);
        }
    }
}
