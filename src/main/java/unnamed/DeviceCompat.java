/*
 * Static wrappers that each make a single newer Android platform call with fixed arguments.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.media.AudioManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class DeviceCompat {
    public static int getMinVolume(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable drawable) {
        // -1 is AnimatedImageDrawable.REPEAT_INFINITE, so the animation loops forever.
        drawable.setRepeatCount(-1);
    }

    public static void applyLineHeight(TextView textView) {
        // The line height is given in pixels.
        textView.setLineHeight(10);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void enableCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, letting the window extend into cutouts
        // on the short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
