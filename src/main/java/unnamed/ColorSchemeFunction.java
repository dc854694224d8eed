/*
 * Wraps one of three static DynamicColor calls as a Function over a DynamicScheme. kind picks the
 * call: 0, 1, or any other value. variant is passed through as the first argument, and the
 * argument is cast to DynamicScheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    public final int kind;
    public final int variant;

    /**
     * In the parameter list variant comes first and kind second.
     */
    public ColorSchemeFunction(int variant, int kind) {
        this.kind = kind;
        this.variant = variant;
    }

    @Override
    public final Object apply(Object dynamicScheme) {
        switch (kind) {
            case 0:
                return DynamicColor.tim(variant, (DynamicScheme) dynamicScheme);
            case 1:
                return DynamicColor.Ipw(variant, (DynamicScheme) dynamicScheme);
            default:
                return DynamicColor.mzw(variant, (DynamicScheme) dynamicScheme);
        }
    }
}
