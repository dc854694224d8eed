/*
 * Turns on the light status bar appearance flag on a window's insets controller.
 */
package unnamed;

import android.view.WindowInsetsController;

public abstract class WindowInsetsControllerHelper {
    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The same value is passed as the appearance and as the mask, so only that bit is set and
        // the other appearance bits are left unchanged.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
