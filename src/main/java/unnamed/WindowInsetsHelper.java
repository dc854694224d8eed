/*
 * Static forwarders to WindowInsets.Builder and WindowInsetsController.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {
    public static void setVisible(WindowInsets.Builder builder, int i, boolean z) {
        builder.setVisible(i, z);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance changes only the bits named in its second argument, the mask:
        // this sets bit 16 and leaves the rest, so an appearance of 8 becomes 24.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    /**
     * Value 0 with mask 16 clears only that bit, so 24 becomes 8.
     */
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsetsIgnoringVisibility(i, insets);
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // Clears only bit 8 and leaves bit 16 as it was, so 24 becomes 16.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
