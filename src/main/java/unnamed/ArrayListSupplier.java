/*
 * Supplies a new, empty ArrayList on each get, so every caller receives its own list sized for two
 * elements.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** Supplies fresh ArrayList instances. */
public final class ArrayListSupplier implements com.google.common.base.Supplier, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier() {
        Checks.checkNonNegative(2, "expectedValuesPerKey");
        this.expectedValuesPerKey = 2;
    }

    @Override
    public Object get() {
        // Two is only the initial capacity; the list still grows past it.
        return new ArrayList(this.expectedValuesPerKey);
    }
}
