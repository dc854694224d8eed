/*
 * A Supplier whose get calls one of the static methods of z, chosen by the index fixed at
 * construction. Indexes 0 to 14 each map to their own method, and any other value calls z.UO.
 */
package unnamed;

import com.byazt.hf.z;

import java.util.function.Supplier;

public final class IndexedSupplier implements Supplier {
    /**
     * Selects the method in get. It is never range-checked, so out-of-range values, negative ones
     * included, all fall to the default branch.
     */
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return z.hxn();
            case 1:
                return z.sOg();
            case 2:
                return z.Wec();
            case 3:
                return z.u1U();
            case 4:
                return z.Ieu();
            case 5:
                return z.vnc();
            case 6:
                return z.I2u();
            case 7:
                return z.ovu();
            case 8:
                return z.Iel();
            case 9:
                return z.mzw();
            case 10:
                return z.uV();
            case 11:
                return z.vr();
            case 12:
                return z.I1v();
            case 13:
                return z.Ubb();
            case 14:
                return z.c2c();
            // Reached for every index outside 0 to 14.
            default:
                return z.UO();
        }
    }
}
