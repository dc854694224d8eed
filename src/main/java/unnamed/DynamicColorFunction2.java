/*
 * A java.util.function.Function that maps a DynamicScheme to a value through one of the static
 * MaterialDynamicColors methods, chosen by the index fixed at construction. Indexes 0 to 24 each
 * call a different static method, passing the stored MaterialDynamicColors and the scheme. Any
 * other index calls the instance method highestSurface on the stored colors. The same class can
 * therefore stand in for 26 different functions, told apart only by index.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    /**
     * Picks the branch in apply. It is never range-checked, so an unexpected value silently takes
     * the highestSurface branch.
     */
    public final int index;
    /**
     * Passed to every static call as its first argument, and used as the receiver for the default
     * branch.
     */
    public final MaterialDynamicColors colors;

    public DynamicColorFunction2(MaterialDynamicColors materialDynamicColors, int i) {
        this.index = i;
        this.colors = materialDynamicColors;
    }

    /**
     * The argument is cast to DynamicScheme in every branch, so any other type fails with a
     * ClassCastException, and nothing is cached between calls.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.mzh(this.colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.gVp(this.colors, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.oWx(this.colors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.tpO(this.colors, (DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.lip(this.colors, (DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.b2i(this.colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.Ieu(this.colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.glo(this.colors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.eW0(this.colors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.lpy(this.colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.xhi(this.colors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.pzb(this.colors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.voo(this.colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.dgp(this.colors, (DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.rmV(this.colors, (DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.bOW(this.colors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.yho(this.colors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.h1q(this.colors, (DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.mtd(this.colors, (DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.jWv(this.colors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.gjU(this.colors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.glI(this.colors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.thp(this.colors, (DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.oht(this.colors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.yUz(this.colors, (DynamicScheme) obj);
            // Catches every index outside 0 to 24, including negative ones.
            default:
                return this.colors.highestSurface((DynamicScheme) obj);
        }
    }
}
