/*
 * Function that applies one static method of MaterialDynamicColors to a DynamicScheme. The method
 * is picked by an index fixed at construction. Every call casts its argument to DynamicScheme, so
 * an argument of any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper2 implements Function {
    /**
     * Chooses the method in apply: each value from 0 to 28 has its own case, and any other value
     * takes the default branch.
     */
    public final int index;

    public DynamicColorMapper2(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object scheme) {
        // Worked cases: index 3 calls xxi, and index 28 calls Wbi. Index 29 or -1 matches no label
        // and calls s1I. Case 0 has an empty body and is the last label, so it leaves the switch
        // and reaches the return after it, calling pgq.
        switch(this.index) {
            // default is listed first but is chosen only when no case label matches, so its
            // position does not change which indexes reach it.
            default:
                return MaterialDynamicColors.s1I((DynamicScheme)scheme);

            case 28:
                return MaterialDynamicColors.Wbi((DynamicScheme)scheme);

            case 27:
                return MaterialDynamicColors.wlW((DynamicScheme)scheme);

            case 26:
                return MaterialDynamicColors.bu2((DynamicScheme)scheme);

            case 25:
                return MaterialDynamicColors.nrU((DynamicScheme)scheme);

            case 24:
                return MaterialDynamicColors.vnc((DynamicScheme)scheme);

            case 23:
                return MaterialDynamicColors.u1U((DynamicScheme)scheme);

            case 22:
                return MaterialDynamicColors.cm((DynamicScheme)scheme);

            case 21:
                return MaterialDynamicColors.sWr((DynamicScheme)scheme);

            case 20:
                return MaterialDynamicColors.Wec((DynamicScheme)scheme);

            case 19:
                return MaterialDynamicColors.zO1((DynamicScheme)scheme);

            case 18:
                return MaterialDynamicColors.vmj((DynamicScheme)scheme);

            case 17:
                return MaterialDynamicColors.cUc((DynamicScheme)scheme);

            case 16:
                return MaterialDynamicColors.wIo((DynamicScheme)scheme);

            case 15:
                return MaterialDynamicColors.Ipw((DynamicScheme)scheme);

            case 14:
                return MaterialDynamicColors.weg((DynamicScheme)scheme);

            case 13:
                return MaterialDynamicColors.hvI((DynamicScheme)scheme);

            case 12:
                return MaterialDynamicColors.mql((DynamicScheme)scheme);

            case 11:
                return MaterialDynamicColors.evV((DynamicScheme)scheme);

            case 10:
                return MaterialDynamicColors.WVo((DynamicScheme)scheme);

            case 9:
                return MaterialDynamicColors.bxI((DynamicScheme)scheme);

            case 8:
                return MaterialDynamicColors.quh((DynamicScheme)scheme);

            case 7:
                return MaterialDynamicColors.UO((DynamicScheme)scheme);

            case 6:
                return MaterialDynamicColors.mzw((DynamicScheme)scheme);

            case 5:
                return MaterialDynamicColors.qht((DynamicScheme)scheme);

            case 4:
                return MaterialDynamicColors.ner((DynamicScheme)scheme);

            case 3:
                return MaterialDynamicColors.xxi((DynamicScheme)scheme);

            case 2:
                return MaterialDynamicColors.WqI((DynamicScheme)scheme);

            case 1:
                return MaterialDynamicColors.Wmb((DynamicScheme)scheme);

            case 0:
                }
        // Reached only from case 0, because every other label returns inside the switch.
        return MaterialDynamicColors.pgq((DynamicScheme)scheme);
    }
}
