/*
 * Static wrappers for newer Android platform calls: forcing software allocation on an ImageDecoder
 * and setting a BottomAppBar's outline shadow colors to 0.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class PlatformApiHelper {
    public static void touchSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void disableAmbientShadow(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, which hides this shadow; the spot shadow below is handled
        // the same way.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void disableSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}
