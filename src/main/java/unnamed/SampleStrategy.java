/*
 * Chooses how an image is scaled, using four fixed strategies identified by mode, with
 * CENTER_OUTSIDE as the default. computeScaleFactor derives a scale from the ratios i3/i and
 * i4/i2, and calculateSampleSize returns an int chosen by mode. COMPOSITE defers to POWER_OF_TWO
 * for both methods. DOWNSAMPLE_OPTION is a Glide memory option whose default value is
 * CENTER_OUTSIDE.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class SampleStrategy {
    public static final SampleStrategy CENTER_OUTSIDE;
    public static final SampleStrategy COMPOSITE;
    public static final SampleStrategy DEFAULT;
    public static final Option DOWNSAMPLE_OPTION;
    public static final boolean EXACT_SCALING;
    public static final SampleStrategy NONE;
    public static final SampleStrategy POWER_OF_TWO;
    public final int mode;

    static {
        SampleStrategy sampleStrategy = new SampleStrategy(2);
        POWER_OF_TWO = sampleStrategy;
        SampleStrategy sampleStrategy2 = new SampleStrategy(0);
        COMPOSITE = sampleStrategy2;
        SampleStrategy sampleStrategy3 = new SampleStrategy(1);
        CENTER_OUTSIDE = sampleStrategy3;
        SampleStrategy sampleStrategy4 = new SampleStrategy(3);
        NONE = sampleStrategy4;
        DEFAULT = sampleStrategy3;
        DOWNSAMPLE_OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", sampleStrategy3);
        EXACT_SCALING = true;
    }

    public SampleStrategy(int i) {
        this.mode = i;
    }

    public final int calculateSampleSize(int i, int i2, int i3, int i4) {
        switch (this.mode) {
            case 0:
                // Composite returns 2 when its scale is exactly 1.0, and otherwise returns the
                // power-of-two result.
                return computeScaleFactor(i, i2, i3, i4) == 1.0f ? 2 : POWER_OF_TWO.calculateSampleSize(i, i2, i3, i4);
            case 1:
                return 2;
            case 2:
                return EXACT_SCALING ? 2 : 1;
            default:
                return 2;
        }
    }

    public final float computeScaleFactor(int i, int i2, int i3, int i4) {
        switch (this.mode) {
            case 0:
                // Composite caps the power-of-two scale at 1.0, so its scale never exceeds 1.
                return Math.min(1.0f, POWER_OF_TWO.computeScaleFactor(i, i2, i3, i4));
            case 1:
                // The larger ratio is taken: with i=400, i2=200 and i3=i4=100 this gives max(0.25,
                // 0.5) = 0.5.
                return Math.max((float) i3 / i, (float) i4 / i2);
            case 2:
                if (EXACT_SCALING) {
                    // With EXACT_SCALING set, the smaller ratio is used instead, so the same sizes
                    // give min(0.25, 0.5) = 0.25.
                    return Math.min((float) i3 / i, (float) i4 / i2);
                }
                int max2 = Math.max(i2 / i4, i / i3);
                if (max2 == 0) {
                    return 1.0f;
                }
                return 1.0f / Integer.highestOneBit(max2);
            default:
                return 1.0f;
        }
    }
}
