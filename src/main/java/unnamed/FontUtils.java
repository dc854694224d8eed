/*
 * Static helpers. One derives a Typeface from the default face with a given weight and italic
 * flag. The other makes an ImageDecoder allocate its bitmaps in software memory.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;

public abstract class FontUtils {

    public static Typeface createTypeface(final int cappedFontWeight, final boolean cappedFontItalic) {
        return Typeface.create(
                Typeface.DEFAULT, cappedFontWeight, cappedFontItalic);
    }

    public static void configureAllocator(final ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

}
