package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/**
 * Passes the input, which must be a Clock, together with the fixed analytics collector to one of
 * two ExoPlayer.Builder helpers chosen by variant.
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
                return ExoPlayer.Builder.lpy(collector, (Clock)o);
            }
            default: {
                return ExoPlayer.Builder.I2u(collector, (Clock)o);
            }
        }
    }
}
