package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/**
 * Maps the input Clock to the fixed analytics collector, as ExoPlayer.Builder does; the clock is
 * not used.
 */
public final class ClockedBuilderFunction implements com.google.common.base.Function
{
    public final int variant;
    public final AnalyticsCollector collector;
    
    public ClockedBuilderFunction(final AnalyticsCollector collector, final int variant) {
        this.variant = variant;
        this.collector = collector;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (variant) {
            case 0: {
                return collector;
            }
            default: {
                return collector;
            }
        }
    }
}
