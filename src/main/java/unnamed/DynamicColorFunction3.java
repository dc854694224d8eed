/*
 * Adapts a stored Function into one that takes a DynamicScheme. It passes both to the DynamicColor
 * helper I2u in mode 0 or to thp in any other mode. Input that is not a DynamicScheme fails the
 * cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
    public final int mode;
    public final Function function;

    public DynamicColorFunction3(Function function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return DynamicColor.I2u(this.function, (DynamicScheme) obj);
            default:
                return DynamicColor.thp(this.function, (DynamicScheme) obj);
        }
    }
}
