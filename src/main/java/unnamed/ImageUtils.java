/*
 * Static helpers that set one option on an animated drawable or an image decoder.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

public abstract class ImageUtils {
    public static void disableRepeat(AnimatedImageDrawable animatedImageDrawable) {
        // A repeat count of 0 plays the animation once.
        animatedImageDrawable.setRepeatCount(0);
    }

    public static void setDecoderMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
