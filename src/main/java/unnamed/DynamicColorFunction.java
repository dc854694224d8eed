/*
 * Resolves one color from a DynamicScheme by calling the MaterialDynamicColors accessor that the
 * index given at construction selects; the index is final, so each instance always asks any scheme
 * for the same accessor.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

// Function que, dado um DynamicScheme, devolve a cor dinâmica escolhida pelo índice via MaterialDynamicColors
public final class DynamicColorFunction implements Function {

	// Índice da role de cor dinâmica a extrair do esquema
	public final int schemeIndex;

	/**
	 * Any int is accepted: values 0 to 28 each pick their own accessor, and every other value,
	 * negatives included, falls through to the default branch.
	 */
	public DynamicColorFunction(int i) {
		this.schemeIndex = i;
	}

	// Resolve a cor escolhida para o esquema dado
	@Override
	public final Object apply(Object obj) {
		// The cast throws ClassCastException when apply receives anything other than a
		// DynamicScheme.
		DynamicScheme ds = (DynamicScheme) obj;
		return switch (schemeIndex) {
			case 0 -> MaterialDynamicColors.rIl(ds);
			case 1 -> MaterialDynamicColors.Ubb(ds);
			case 2 -> MaterialDynamicColors.tim(ds);
			case 3 -> MaterialDynamicColors.ujt(ds);
			case 4 -> MaterialDynamicColors.Vme(ds);
			case 5 -> MaterialDynamicColors.brm(ds);
			case 6 -> MaterialDynamicColors.WWo(ds);
			case 7 -> MaterialDynamicColors.WWc(ds);
			case 8 -> MaterialDynamicColors.sOx(ds);
			case 9 -> MaterialDynamicColors.zlo(ds);
			case 10 -> MaterialDynamicColors.qoi(ds);
			case 11 -> MaterialDynamicColors.Idb(ds);
			case 12 -> MaterialDynamicColors.cUl(ds);
			case 13 -> MaterialDynamicColors.oxm(ds);
			case 14 -> MaterialDynamicColors.tn1(ds);
			case 15 -> MaterialDynamicColors.Omi(ds);
			case 16 -> MaterialDynamicColors.Up0(ds);
			case 17 -> MaterialDynamicColors.obz(ds);
			case 18 -> MaterialDynamicColors.nl2(ds);
			case 19 -> MaterialDynamicColors.erg(ds);
			case 20 -> MaterialDynamicColors.luV(ds);
			case 21 -> MaterialDynamicColors.lbu(ds);
			case 22 -> MaterialDynamicColors.t1v(ds);
			case 23 -> MaterialDynamicColors.exy(ds);
			case 24 -> MaterialDynamicColors.cUV(ds);
			case 25 -> MaterialDynamicColors.qIp(ds);
			case 26 -> MaterialDynamicColors.wuU(ds);
			case 27 -> MaterialDynamicColors.xqW(ds);
			case 28 -> MaterialDynamicColors.soh(ds);
			// Reached for 29 and for anything outside 0 to 28, so both -1 and 40 end up calling
			// dqr.
			default -> MaterialDynamicColors.dqr(ds);
		};
	}
}
